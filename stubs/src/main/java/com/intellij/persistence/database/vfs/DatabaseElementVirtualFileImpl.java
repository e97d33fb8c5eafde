// Stand-in for the persistence plug-in's file of a database object's source: plain.
package com.intellij.persistence.database.vfs;

import com.intellij.lang.Language;
import com.intellij.openapi.vfs.VirtualFile;

public abstract class DatabaseElementVirtualFileImpl extends VirtualFile {
  public Language getLanguage() {
    return null;
  }
}
