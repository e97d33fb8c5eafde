// Stand-in for the persistence plug-in's keys of the database views: plain.
package com.intellij.persistence;

import com.intellij.ide.dnd.DnDTarget;
import com.intellij.openapi.util.Key;

public class DatabaseDataKeys {
  public static final Key<DnDTarget> DND_TARGET_KEY = Key.create("DND_TARGET_KEY");
}
