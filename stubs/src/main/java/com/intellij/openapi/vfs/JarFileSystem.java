// Stand-in for the host's jar file system: the separator between a jar's path and an entry.
package com.intellij.openapi.vfs;

public class JarFileSystem {
  public static final String JAR_SEPARATOR = "!/";

  public static final String PROTOCOL = "jar";
}
