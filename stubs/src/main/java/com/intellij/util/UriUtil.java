// Stand-in for the host's URI helpers.
package com.intellij.util;

public class UriUtil {
  public static String trimTrailingSlashes(String path) {
    String result = path;
    while (result.endsWith("/")) result = result.substring(0, result.length() - 1);
    return result;
  }
}
