// Stand-in for the host's path helpers: the called ones.
package com.intellij.util;

import java.io.File;

public final class PathUtil {
  private PathUtil() {
  }

  /** The jar or class directory the class was loaded from. */
  public static String getJarPathForClass(Class<?> c) {
    try {
      return new File(c.getProtectionDomain().getCodeSource().getLocation().toURI()).getAbsolutePath();
    }
    catch (Exception e) {
      return null;
    }
  }

  public static String getCanonicalPath(String path) {
    try {
      return new File(path).getCanonicalPath();
    }
    catch (java.io.IOException e) {
      return path;
    }
  }
}
