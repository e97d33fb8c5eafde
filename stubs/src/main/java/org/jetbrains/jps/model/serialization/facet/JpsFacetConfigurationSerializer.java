// Stand-in for the build system's facet configuration serializer: reads and writes one facet type's configuration.
package org.jetbrains.jps.model.serialization.facet;

import org.jdom.Element;
import org.jetbrains.jps.model.JpsElement;
import org.jetbrains.jps.model.JpsElementChildRole;
import org.jetbrains.jps.model.module.JpsModule;

public abstract class JpsFacetConfigurationSerializer<E extends JpsElement> {
  private final JpsElementChildRole<E> myRole;
  private final String myFacetTypeId;

  protected JpsFacetConfigurationSerializer(JpsElementChildRole<E> role, String facetTypeId, String facetName) {
    myRole = role;
    myFacetTypeId = facetTypeId;
  }

  public String getFacetTypeId() {
    return myFacetTypeId;
  }

  /** Loads one facet tag's configuration and puts it on the module under the role. */
  void loadAndAttach(Element facetTag, JpsModule module) {
    Element configuration = facetTag.getChild("configuration");
    E extension = loadExtension(configuration != null ? configuration : new Element("configuration"), facetTag.getAttributeValue("name"), module, module);
    module.getContainer().setChild(myRole, extension);
  }

  protected abstract E loadExtension(Element facetConfigurationElement, String name, JpsElement parent, JpsModule module);

  protected abstract void saveExtension(E extension, Element facetConfigurationTag, JpsModule module);
}
