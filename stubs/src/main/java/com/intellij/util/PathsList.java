// Stand-in for the host's class path list: an ordered list of paths.
package com.intellij.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PathsList {
  private final List<String> myPaths = new ArrayList<>();

  public void add(String path) {
    if (path != null && !myPaths.contains(path)) myPaths.add(path);
  }

  public void add(File file) {
    add(file.getAbsolutePath());
  }

  public void addAllFiles(List<File> files) {
    for (File f : files) add(f.getAbsolutePath());
  }

  public String getPathsString() {
    return String.join(File.pathSeparator, myPaths);
  }

  /** A file's path; a jar root ("x.jar!/") gives the jar's path. */
  public void add(com.intellij.openapi.vfs.VirtualFile file) {
    if (file != null) add(file.getPath().endsWith("!/") ? file.getPath().substring(0, file.getPath().length() - 2) : file.getPath());
  }

  public void addVirtualFiles(com.intellij.openapi.vfs.VirtualFile[] files) {
    for (com.intellij.openapi.vfs.VirtualFile f : files) add(f);
  }
}
