// Stand-in for the host's path reference: the path a provider resolved.
package com.intellij.openapi.paths;

public class PathReference {
  private final String myPath;

  public PathReference(String path) {
    myPath = path;
  }

  public String getPath() {
    return myPath;
  }
}
