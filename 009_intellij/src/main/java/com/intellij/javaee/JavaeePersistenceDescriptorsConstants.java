package com.intellij.javaee;

import com.intellij.util.descriptors.ConfigFileMetaData;

/**
 * The descriptor files of the persistence support.
 */
public class JavaeePersistenceDescriptorsConstants {
  public static final ConfigFileMetaData PERSISTENCE_XML_META_DATA = new ConfigFileMetaData("Persistence Descriptor", "persistence.xml", "META-INF");
}
