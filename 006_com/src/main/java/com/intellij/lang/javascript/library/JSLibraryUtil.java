package com.intellij.lang.javascript.library;

/**
 * Names and URLs of downloadable JavaScript libraries.
 */
public class JSLibraryUtil {
  /** The file name of the library at the location, without directories, query and extension. */
  public static String getLibName(String location) {
    String name = location;
    int query = name.indexOf('?');
    if (query >= 0) name = name.substring(0, query);
    name = name.substring(name.lastIndexOf('/') + 1);
    int dot = name.lastIndexOf('.');
    return dot > 0 ? name.substring(0, dot) : name;
  }

  /** The URL with a scheme; "//host/x" gets "http:". */
  public static String getCanonicalUrl(String url) {
    return url.startsWith("//") ? "http:" + url : url;
  }
}
