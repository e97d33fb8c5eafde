// Stand-in for the host's StandardFileSystems: no jar file system.
package com.intellij.openapi.vfs;

public class StandardFileSystems {
  /** The jar file an entry of a jar lies in: no jar file system is mounted here, so none. */
  public static VirtualFile getVirtualFileForJar(VirtualFile entry) {
    return null;
  }
}
