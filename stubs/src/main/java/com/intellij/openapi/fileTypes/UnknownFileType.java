// Stand-in for the host's file type of unknown files.
package com.intellij.openapi.fileTypes;

public class UnknownFileType implements FileType {
  public static final FileType INSTANCE = new UnknownFileType();

  @Override
  public String getName() {
    return "UNKNOWN";
  }
}
