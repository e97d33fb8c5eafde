package com.intellij.javaee.oss.server;

import java.io.File;

/**
 * The version found in a server's installation, with the file it was read from.
 */
public class JavaeeServerVersionDescriptor {
  private final String myVersion;
  private final File myFile;

  public JavaeeServerVersionDescriptor(String version, File file) {
    myVersion = version;
    myFile = file;
  }

  public String getVersion() {
    return myVersion;
  }

  public File getFile() {
    return myFile;
  }
}
