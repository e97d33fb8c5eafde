// Stand-in for the host's standard file types: the ones called.
package com.intellij.openapi.fileTypes;

public class StdFileTypes {
  public static final FileType JAVA = new FileType() {
    @Override
    public String getName() {
      return "JAVA";
    }

    @Override
    public String getDefaultExtension() {
      return "java";
    }
  };
}
