// Stand-in for the database plug-in's stored database sources (files holding a data source's object sources): the stand-in stores none.
package com.intellij.database.dataSource.srcStorage;

import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.openapi.vfs.VirtualFile;

public final class DbSrcUtilsCore {
  private DbSrcUtilsCore() {
  }

  public static boolean isDbSrcFile(VirtualFile file) {
    return false;
  }

  public static LocalDataSource findDataSource(VirtualFile file) {
    return null;
  }
}
