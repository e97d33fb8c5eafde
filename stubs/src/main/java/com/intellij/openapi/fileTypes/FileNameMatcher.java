// Stand-in for the host's file name pattern of a file type.
package com.intellij.openapi.fileTypes;

public interface FileNameMatcher {
  boolean accept(String fileName);

  String getPresentableString();
}
