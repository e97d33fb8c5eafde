// Stand-in for the persistence plug-in's data keys of the database views: plain.
package com.intellij.persistence;

import com.intellij.openapi.actionSystem.DataKey;

public class DatabaseDataKeys {
  public static final DataKey<Object> DND_TARGET_KEY = DataKey.create("DND_TARGET_KEY");
}
