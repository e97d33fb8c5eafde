/*
 * Immutable value holding where one config file kind goes in an artifact: the directory path and
 * the output file name, both fixed when constructed.
 */
package org.jetbrains.jps.javaee.model.impl;

import org.jetbrains.jps.javaee.model.JpsConfigFileMetaData;

public class JpsConfigFileMetaDataImpl implements JpsConfigFileMetaData {
  private final String myDirectoryPath;
  private final String myFileName;

  public JpsConfigFileMetaDataImpl(String directoryPath, String fileName) {
    myDirectoryPath = directoryPath;
    myFileName = fileName;
  }

  @Override
  public String getDirectoryPath() {
    return myDirectoryPath;
  }

  @Override
  public String getFileName() {
    return myFileName;
  }
}
