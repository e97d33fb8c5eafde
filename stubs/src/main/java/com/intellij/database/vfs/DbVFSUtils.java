// Stand-in for the database plug-in's virtual file helpers: a console file is a data source's own console file or one under the database console root.
package com.intellij.database.vfs;

import com.intellij.database.console.DbConsoleRootType;
import com.intellij.openapi.vfs.VirtualFile;

public final class DbVFSUtils {
  private DbVFSUtils() {
  }

  public static boolean isConsoleFile(VirtualFile file) {
    return file instanceof DatabaseElementVirtualFileImpl.Console ||
           file != null && file.getPath().startsWith(DbConsoleRootType.getInstance().getContentRootPath(""));
  }
}
