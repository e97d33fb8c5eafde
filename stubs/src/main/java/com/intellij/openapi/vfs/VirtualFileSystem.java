// Stand-in for the host's VirtualFileSystem: a file system named by its URL protocol.
package com.intellij.openapi.vfs;

public class VirtualFileSystem {
  public String getProtocol() {
    return "file";
  }

  /** A file by its path: the file system is the local one. */
  public VirtualFile findFileByPath(String path) {
    return LocalFileSystem.getInstance().findFileByPath(path);
  }
}
