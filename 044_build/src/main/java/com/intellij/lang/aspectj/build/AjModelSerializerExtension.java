/*
 * Loads AspectJ build settings into the JPS model at two levels: project compiler settings from a
 * named component, and per-module settings from an AspectJ facet. Both serializers deserialize the
 * XML into a plain settings bean with XmlSerializer and fall back to a fresh default bean when the
 * result is null. They wrap the bean in a JPS composite element and add the references of its
 * aspect-path entries as children of that element. The save methods leave the XML tag untouched.
 */
package com.intellij.lang.aspectj.build;

import com.intellij.lang.aspectj.build.config.AjCompilerSettings;
import com.intellij.lang.aspectj.build.config.AjJpsCompilerSettings;
import com.intellij.lang.aspectj.build.config.AjJpsModuleSettings;
import com.intellij.lang.aspectj.build.config.AjModuleSettings;
import com.intellij.lang.aspectj.build.config.AjPathEntries;
import com.intellij.util.xmlb.XmlSerializer;

import java.util.Collections;
import java.util.List;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.jps.model.JpsCompositeElement;
import org.jetbrains.jps.model.JpsElement;
import org.jetbrains.jps.model.JpsElementReference;
import org.jetbrains.jps.model.JpsProject;
import org.jetbrains.jps.model.ex.JpsElementChildRoleBase;
import org.jetbrains.jps.model.module.JpsModule;
import org.jetbrains.jps.model.serialization.JpsModelSerializerExtension;
import org.jetbrains.jps.model.serialization.JpsProjectExtensionSerializer;
import org.jetbrains.jps.model.serialization.facet.JpsFacetConfigurationSerializer;

public class AjModelSerializerExtension extends JpsModelSerializerExtension {

  @NotNull
  @Override
  public List<? extends JpsProjectExtensionSerializer> getProjectExtensionSerializers() {
    // A single project-level serializer is registered; its constructor binds it to the component
    // file and component name.
    return Collections.singletonList(new AjCompilerSettingsSerializer());
  }

  @NotNull
  @Override
  public List<? extends JpsFacetConfigurationSerializer<?>> getFacetConfigurationSerializers() {
    // A single facet serializer is registered, keyed by the AspectJ facet id and name.
    return Collections.singletonList(new AjFacetConfigurationSerializer());
  }

  /**
   * Entries whose name was never set carry no reference and are skipped. Every reference goes
   * under a role of its own, so that earlier references are kept.
   */
  private static void bindReferences(@NotNull List<AjPathEntries.Entry> entries, @NotNull JpsCompositeElement holder) {
    for (AjPathEntries.Entry entry : entries) {
      JpsElementReference reference = entry.getReference();
      if (reference != null) {
        holder.getContainer().setChild(JpsElementChildRoleBase.<JpsElementReference>create("AJ Path Reference"), reference);
      }
    }
  }

  private static class AjCompilerSettingsSerializer extends JpsProjectExtensionSerializer {
    private AjCompilerSettingsSerializer() {
      super(AjCompilerSettings.COMPONENT_FILE, AjCompilerSettings.COMPONENT_NAME);
    }

    @Override
    public void loadExtension(@NotNull JpsProject project, @NotNull Element componentTag) {
      // Only the public fields present in the tag are overwritten; any field missing from the XML
      // keeps the default from its initializer.
      AjCompilerSettings settings = XmlSerializer.deserialize(componentTag, AjCompilerSettings.class);
      if (settings == null) {
        settings = new AjCompilerSettings();
      }
      AjJpsCompilerSettings extension = new AjJpsCompilerSettings(settings);
      // Setting a child under the same ROLE replaces any earlier one. Later lookups go through
      // AjJpsCompilerSettings.getSettings using this role.
      project.getContainer().setChild(AjJpsCompilerSettings.ROLE, extension);
      // Only the project aspect path carries references; the entries resolve them later through
      // Entry.resolve.
      bindReferences(settings.aspectPath, extension);
    }

    @Override
    public void loadExtensionWithDefaultSettings(@NotNull JpsProject project) {
      // Used when the component is missing. No references are bound because a new bean's aspect
      // path is empty.
      AjJpsCompilerSettings extension = new AjJpsCompilerSettings(new AjCompilerSettings());
      project.getContainer().setChild(AjJpsCompilerSettings.ROLE, extension);
    }

    @Override
    public void saveExtension(@NotNull JpsProject project, @NotNull Element componentTag) {}
  }

  private static class AjFacetConfigurationSerializer extends JpsFacetConfigurationSerializer<AjJpsModuleSettings> {
    private AjFacetConfigurationSerializer() {
      super(AjJpsModuleSettings.ROLE, AjModuleSettings.FACET_ID, AjModuleSettings.FACET_NAME);
    }

    @Override
    protected AjJpsModuleSettings loadExtension(@NotNull Element element, String name, JpsElement parent, JpsModule module) {
      // Same fallback as the project serializer: a null result becomes a bean holding only default
      // values.
      AjModuleSettings settings = XmlSerializer.deserialize(element, AjModuleSettings.class);
      if (settings == null) {
        settings = new AjModuleSettings();
      }
      AjJpsModuleSettings extension = new AjJpsModuleSettings(settings);
      // References are bound before the element is returned, so it already holds them when the
      // caller receives it.
      bindReferences(settings.aspectPath, extension);
      return extension;
    }

    @Override
    protected void saveExtension(AjJpsModuleSettings extension, Element facetConfigurationTag, JpsModule module) {
    }
  }
}
