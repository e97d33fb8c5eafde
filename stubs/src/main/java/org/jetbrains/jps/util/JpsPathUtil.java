// Stand-in for the build system's path helpers: file URLs to paths.
package org.jetbrains.jps.util;

public class JpsPathUtil {
  /** The path of a "file://" or "jar://" URL (a jar URL loses its "!/" suffix); other text is returned as it is. */
  public static String urlToPath(String url) {
    if (url == null) return null;
    String path = url;
    if (path.startsWith("file://")) path = path.substring("file://".length());
    else if (path.startsWith("jar://")) {
      path = path.substring("jar://".length());
      if (path.endsWith("!/")) path = path.substring(0, path.length() - 2);
    }
    return path;
  }

  public static java.io.File urlToFile(String url) {
    return new java.io.File(urlToPath(url));
  }
}
