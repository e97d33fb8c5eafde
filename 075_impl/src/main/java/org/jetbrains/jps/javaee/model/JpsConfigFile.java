package org.jetbrains.jps.javaee.model;

import org.jetbrains.jps.model.JpsElement;

/**
 * One config file of a Java EE facet: its kind and the URL of the file.
 */
public interface JpsConfigFile extends JpsElement {
  JpsConfigFileMetaData getMetaData();

  String getUrl();
}
