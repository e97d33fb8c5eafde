// Stand-in for the build system's facet serializer helpers: facet ids written "module/type/name".
package org.jetbrains.jps.model.serialization.facet;

import org.jdom.Element;
import org.jetbrains.jps.model.JpsElementFactory;
import org.jetbrains.jps.model.module.JpsModule;
import org.jetbrains.jps.model.serialization.JpsModelSerializerExtension;

import java.util.List;
import org.jetbrains.jps.model.module.JpsModuleReference;

public class JpsFacetSerializer {
  /** The reference to the module part of a facet id ("module/type/name"). */
  public static JpsModuleReference createModuleReference(String facetId) {
    return JpsElementFactory.getInstance().createModuleReference(facetId.substring(0, facetId.indexOf('/')));
  }

  public static String getFacetId(JpsModuleReference moduleReference, String facetTypeId, String facetName) {
    return moduleReference.getModuleName() + "/" + facetTypeId + "/" + facetName;
  }

  /**
   * Reads a module's facet manager component: each facet whose type id matches a serializer of an extension that the
   * ServiceLoader finds gets its configuration loaded and put on the module under the serializer's role.
   */
  public static void loadFacets(JpsModule module, Element facetManagerElement) {
    for (Element facet : (List<Element>)facetManagerElement.getChildren("facet")) {
      for (JpsModelSerializerExtension extension : JpsModelSerializerExtension.getExtensions()) {
        for (JpsFacetConfigurationSerializer<?> serializer : extension.getFacetConfigurationSerializers()) {
          if (serializer.getFacetTypeId().equals(facet.getAttributeValue("type"))) serializer.loadAndAttach(facet, module);
        }
      }
    }
  }
}
