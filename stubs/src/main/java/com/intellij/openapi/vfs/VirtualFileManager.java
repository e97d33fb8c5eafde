// Stand-in for the host's VirtualFileManager: plain.
package com.intellij.openapi.vfs;

public abstract class VirtualFileManager {
  public static String extractProtocol(String url) {
    int index = url.indexOf("://");
    return index < 0 ? null : url.substring(0, index);
  }
}
