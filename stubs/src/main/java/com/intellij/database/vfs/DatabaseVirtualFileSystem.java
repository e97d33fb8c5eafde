// Stand-in for the database plug-in's file system of database objects: the files of the tables whose paths were made, by path.
package com.intellij.database.vfs;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DatabaseVirtualFileSystem {
  private static final DatabaseVirtualFileSystem ourInstance = new DatabaseVirtualFileSystem();

  private final Map<String, VirtualFile> myFiles = new ConcurrentHashMap<>();

  public static DatabaseVirtualFileSystem getDatabaseFileSystem() {
    return ourInstance;
  }

  public VirtualFile findFileByPath(String path) {
    return myFiles.get(path);
  }

  VirtualFile fileFor(String path, java.util.function.Supplier<VirtualFile> creator) {
    return myFiles.computeIfAbsent(path, p -> creator.get());
  }
}
