// Stand-in for the host's jar file system: the separator between a jar's path and an entry.
package com.intellij.openapi.vfs;

public class JarFileSystem {
  public static final String JAR_SEPARATOR = "!/";

  public static final String PROTOCOL = "jar";

  private static final JarFileSystem ourInstance = new JarFileSystem();

  public static JarFileSystem getInstance() {
    return ourInstance;
  }

  /** The stand-in opens no jars. */
  public VirtualFile findFileByPath(String path) {
    return null;
  }
}
