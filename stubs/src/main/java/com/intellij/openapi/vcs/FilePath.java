// Stand-in for the host's VCS file path: the contract only.
package com.intellij.openapi.vcs;

public interface FilePath {
  String getPath();

  boolean isDirectory();
}
