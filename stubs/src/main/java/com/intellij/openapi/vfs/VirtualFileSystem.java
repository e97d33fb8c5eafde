// Stand-in for the host's VirtualFileSystem: a file system named by its URL protocol.
package com.intellij.openapi.vfs;

public class VirtualFileSystem {
  public String getProtocol() {
    return "file";
  }
}
