// Stand-in for the host's FileIncludeInfo: the path a file includes.
package com.intellij.psi.impl.include;

public class FileIncludeInfo {
  public static final FileIncludeInfo[] EMPTY = new FileIncludeInfo[0];

  public final String path;

  public FileIncludeInfo(String path) {
    this.path = path;
  }
}
