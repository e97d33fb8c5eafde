package org.jetbrains.jps.javaee.model.impl;

import org.jdom.Element;
import org.jetbrains.jps.javaee.model.JpsConfigFile;
import org.jetbrains.jps.javaee.model.JpsConfigFileMetaData;
import org.jetbrains.jps.javaee.model.JpsConfigFileMetaDataProvider;
import org.jetbrains.jps.jpa.model.JpsJpaModuleExtension;

/**
 * Config files are kept in the facet configuration as
 * {@code <deploymentDescriptor name="persistence.xml" url="file://..."/>}; the name is the key a
 * JpsConfigFileMetaDataProvider gives the kind.
 */
public class JpsJavaeeModuleExtensionSerializerBase {
  private static final String DESCRIPTOR_TAG = "deploymentDescriptor";
  private static final String NAME_ATTRIBUTE = "name";
  private static final String URL_ATTRIBUTE = "url";

  /**
   * Entries of a kind no provider names, or without a URL, are skipped.
   */
  public static void loadConfigFiles(JpsJpaModuleExtension extension, Element facetConfigurationElement) {
    for (Object o : facetConfigurationElement.getChildren(DESCRIPTOR_TAG)) {
      Element descriptor = (Element)o;
      JpsConfigFileMetaData metaData = JpsConfigFileMetaDataProvider.findMetaData(descriptor.getAttributeValue(NAME_ATTRIBUTE));
      String url = descriptor.getAttributeValue(URL_ATTRIBUTE);
      if (metaData != null && url != null) {
        extension.addConfigFile(metaData, url);
      }
    }
  }

  public static void saveConfigFiles(JpsJpaModuleExtension extension, Element facetConfigurationTag) {
    for (JpsConfigFile file : extension.getConfigFiles()) {
      String name = JpsConfigFileMetaDataProvider.findName(file.getMetaData());
      if (name != null) {
        facetConfigurationTag.addContent(new Element(DESCRIPTOR_TAG).setAttribute(NAME_ATTRIBUTE, name).setAttribute(URL_ATTRIBUTE, file.getUrl()));
      }
    }
  }
}
