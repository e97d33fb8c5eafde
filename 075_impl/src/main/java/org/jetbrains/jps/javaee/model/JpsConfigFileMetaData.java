package org.jetbrains.jps.javaee.model;

/**
 * A kind of config file: the file name and the directory it goes to in an artifact.
 */
public interface JpsConfigFileMetaData {
  String getDirectoryPath();

  String getFileName();
}
