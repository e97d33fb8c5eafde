// Stand-in for the host's generated-file record.
package com.intellij.compiler.impl.javaCompiler;

import java.io.File;

public class FileObject {
  private final File myFile;

  public FileObject(File file) {
    myFile = file;
  }

  public File getFile() {
    return myFile;
  }
}
