package com.intellij.lang.javascript.library;

/**
 * Names and URLs of downloadable JavaScript libraries.
 */
public class JSLibraryUtil {
  /** The file name of the library at the location, without directories, query and extension. */
  public static String getLibName(String location) {
    String name = getFileName(location);
    int dot = name.lastIndexOf('.');
    return dot > 0 ? name.substring(0, dot) : name;
  }

  /** The file name at the location: its last path segment, without the query. */
  public static String getFileName(String location) {
    int query = location.indexOf('?');
    String path = query >= 0 ? location.substring(0, query) : location;
    return path.substring(path.lastIndexOf('/') + 1);
  }

  /** The URL with a scheme; "//host/x" gets "http:". */
  public static String getCanonicalUrl(String url) {
    return url.startsWith("//") ? "http:" + url : url;
  }
}
