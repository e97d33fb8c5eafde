package com.intellij.javaee.oss.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A file of a server's installation, by its name and content.
 */
public class FileWrapper {
  private final File myFile;

  public FileWrapper(File file) {
    myFile = file;
  }

  public String getName() {
    return myFile.getName();
  }

  public InputStream getStream() throws IOException {
    return new FileInputStream(myFile);
  }
}
