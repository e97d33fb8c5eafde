/*
 * Plugs JPA support into model serialization: it contributes one facet configuration serializer
 * for the JPA extension and one packaging element serializer for jpa-descriptors elements, which
 * stores the element's module as a facet id in a facet attribute.
 */
package org.jetbrains.jps.jpa.model.impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.jps.model.serialization.JpsModelSerializerExtension;
import org.jetbrains.jps.model.serialization.artifact.JpsPackagingElementSerializer;
import org.jetbrains.jps.model.serialization.facet.JpsFacetConfigurationSerializer;
import org.jetbrains.jps.model.serialization.facet.JpsFacetSerializer;

public class JpsJpaModelSerializerExtension extends JpsModelSerializerExtension {
  @NotNull
  @Override
  public List<? extends JpsFacetConfigurationSerializer<?>> getFacetConfigurationSerializers() {
    return Collections.singletonList(new JpsJpaModuleExtensionSerializer());
  }

  @NotNull
  @Override
  public List<? extends JpsPackagingElementSerializer<?>> getPackagingElementSerializers() {
    return Arrays.asList(new JpsJpaDescriptorsPackagingElementSerializer());
  }

  private static class JpsJpaDescriptorsPackagingElementSerializer extends JpsPackagingElementSerializer<JpsJpaDescriptorsPackagingElementImpl> {
    private JpsJpaDescriptorsPackagingElementSerializer() {
      // Ties the tag name jpa-descriptors to the element class, so elements of this type are read
      // and written by load and save below.
      super("jpa-descriptors", JpsJpaDescriptorsPackagingElementImpl.class);
    }

    @Override
    public JpsJpaDescriptorsPackagingElementImpl load(Element element) {
      String facetId = element.getAttributeValue("facet");
      return new JpsJpaDescriptorsPackagingElementImpl(JpsFacetSerializer.createModuleReference(facetId));
    }

    @Override
    public void save(JpsJpaDescriptorsPackagingElementImpl element, Element tag) {
      // Writes the facet id built from the module reference with the same jpa type id and JPA name
      // that JpsJpaModuleExtensionSerializer registers.
      tag.setAttribute("facet", JpsFacetSerializer.getFacetId(element.getModuleReference(), "jpa", "JPA"));
    }
  }
}
