// Stand-in for the host's description of a framework configuration file: its file name.
package com.intellij.util.descriptors;

public class ConfigFileMetaData {
  private final String myFileName;

  public ConfigFileMetaData(String title, String fileName, String directoryPath) {
    myFileName = fileName;
  }

  public String getFileName() {
    return myFileName;
  }
}
