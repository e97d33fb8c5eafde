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

  /** A url's path as shown to the user: without its protocol and jar separator, with the platform's separators. */
  public static String toPresentableUrl(String url) {
    return url.replaceFirst("^[a-z]+://", "").replaceFirst("!/$", "").replace('/', java.io.File.separatorChar);
  }

  /** The path in the local system's form. */
  public static String getLocalPath(String path) {
    return path == null ? null : path.replace('/', File.separatorChar);
  }

  /** The path up to its last separator; "" where it has none. */
  public static String getParentPath(String path) {
    int slash = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
    return slash < 0 ? "" : path.substring(0, slash);
  }

  /** The path after its last separator. */
  public static String getFileName(String path) {
    return path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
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
