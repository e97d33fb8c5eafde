/*
 * Loads and saves the JPA extension as a facet configuration registered under the extension ROLE
 * with type id jpa and name JPA; the config file list is read and written by the shared Java EE
 * helpers.
 */
package org.jetbrains.jps.jpa.model.impl;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.jps.javaee.model.impl.JpsJavaeeModuleExtensionSerializerBase;
import org.jetbrains.jps.jpa.model.JpsJpaModuleExtension;
import org.jetbrains.jps.model.JpsElement;
import org.jetbrains.jps.model.module.JpsModule;
import org.jetbrains.jps.model.serialization.facet.JpsFacetConfigurationSerializer;

public class JpsJpaModuleExtensionSerializer extends JpsFacetConfigurationSerializer<JpsJpaModuleExtension> {
  public JpsJpaModuleExtensionSerializer() {
    super(JpsJpaModuleExtensionImpl.ROLE, "jpa", "JPA");
  }

  @Override
  public JpsJpaModuleExtension loadExtension(@NotNull Element facetConfigurationElement,
                                             String name,
                                             JpsElement parent,
                                             JpsModule module) {
    // Starts from a fresh extension, whose collection is empty, and fills it from the facet
    // configuration element; the name, parent and module arguments are not used.
    JpsJpaModuleExtension extension = new JpsJpaModuleExtensionImpl();
    JpsJavaeeModuleExtensionSerializerBase.loadConfigFiles(extension, facetConfigurationElement);
    return extension;
  }

  @Override
  protected void saveExtension(JpsJpaModuleExtension extension, Element facetConfigurationTag, JpsModule module) {
    JpsJavaeeModuleExtensionSerializerBase.saveConfigFiles(extension, facetConfigurationTag);
  }
}
