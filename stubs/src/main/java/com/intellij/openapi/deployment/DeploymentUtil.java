// Stand-in for the host's deployment path helpers: the called ones.
package com.intellij.openapi.deployment;

public final class DeploymentUtil {
  private DeploymentUtil() {
  }

  /** Joins path parts with single slashes between them. */
  public static String concatPaths(String... paths) {
    StringBuilder result = new StringBuilder();
    for (String path : paths) {
      if (path == null || path.isEmpty()) continue;
      boolean endsWithSlash = result.length() > 0 && result.charAt(result.length() - 1) == '/';
      boolean startsWithSlash = path.startsWith("/");
      if (endsWithSlash && startsWithSlash) result.append(path.substring(1));
      else if (!endsWithSlash && !startsWithSlash && result.length() > 0) result.append('/').append(path);
      else result.append(path);
    }
    return result.toString();
  }
}
