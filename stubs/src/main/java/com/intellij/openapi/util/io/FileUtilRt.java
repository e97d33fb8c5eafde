// Stand-in for the host's file helpers: the called ones, working.
package com.intellij.openapi.util.io;

import java.io.File;

public class FileUtilRt {
  public static File createTempDirectory(String prefix, String suffix) throws java.io.IOException {
    return java.nio.file.Files.createTempDirectory(prefix + suffix).toFile();
  }

  /** Whether the file name has the extension (letter case aside). */
  public static boolean extensionEquals(String fileName, String extension) {
    return getExtension(fileName).equalsIgnoreCase(extension);
  }

  /** The text after the last dot of a file name, "" where there is none. */
  public static String getExtension(String fileName) {
    int dot = fileName.lastIndexOf('.');
    return dot < 0 ? "" : fileName.substring(dot + 1);
  }

  public static String toSystemIndependentName(String path) {
    return path.replace('\\', '/');
  }

  public static String toSystemDependentName(String path) {
    return path.replace('/', File.separatorChar).replace('\\', File.separatorChar);
  }
}
