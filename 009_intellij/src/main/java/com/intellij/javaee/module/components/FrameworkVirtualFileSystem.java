package com.intellij.javaee.module.components;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The file system of framework files (facets, persistence units opened in editors): files are found by the path
 * they were registered under.
 */
public class FrameworkVirtualFileSystem {
  private static final FrameworkVirtualFileSystem ourJ2EEInstance = new FrameworkVirtualFileSystem();
  private final Map<String, VirtualFile> myFiles = new ConcurrentHashMap<String, VirtualFile>();

  public static FrameworkVirtualFileSystem getJ2EEInstance() {
    return ourJ2EEInstance;
  }

  public VirtualFile findFileByPath(String path) {
    return myFiles.get(path);
  }

  public <T extends VirtualFile> T register(T file) {
    VirtualFile known = myFiles.putIfAbsent(file.getPath(), file);
    return known == null ? file : (T)known;
  }
}
