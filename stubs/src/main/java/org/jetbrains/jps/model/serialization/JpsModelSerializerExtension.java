// Stand-in for the build system's model serializer extension: found by the build process's ServiceLoader; no serializers by default.
package org.jetbrains.jps.model.serialization;

import org.jetbrains.jps.model.serialization.artifact.JpsPackagingElementSerializer;
import org.jetbrains.jps.model.serialization.facet.JpsFacetConfigurationSerializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ServiceLoader;

public abstract class JpsModelSerializerExtension {
  /** The extensions the build process's ServiceLoader finds (META-INF/services). */
  public static List<JpsModelSerializerExtension> getExtensions() {
    List<JpsModelSerializerExtension> result = new ArrayList<>();
    ServiceLoader.load(JpsModelSerializerExtension.class, JpsModelSerializerExtension.class.getClassLoader()).forEach(result::add);
    return result;
  }

  public List<? extends JpsProjectExtensionSerializer> getProjectExtensionSerializers() {
    return Collections.emptyList();
  }

  public List<? extends JpsFacetConfigurationSerializer<?>> getFacetConfigurationSerializers() {
    return Collections.emptyList();
  }

  public List<? extends JpsPackagingElementSerializer<?>> getPackagingElementSerializers() {
    return Collections.emptyList();
  }
}
