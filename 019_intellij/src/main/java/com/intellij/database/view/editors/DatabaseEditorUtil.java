package com.intellij.database.view.editors;

import com.intellij.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.openapi.vfs.VirtualFile;

/** Helpers of the database editors' files. */
public final class DatabaseEditorUtil {
  private DatabaseEditorUtil() {
  }

  /** Whether the file is a database file of a table. */
  public static boolean isTableFile(VirtualFile file) {
    return file instanceof DatabaseElementVirtualFileImpl && ((DatabaseElementVirtualFileImpl)file).findTable() != null;
  }
}
