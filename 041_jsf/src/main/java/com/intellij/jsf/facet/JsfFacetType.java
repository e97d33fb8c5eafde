/*
 * Defines the JSF facet type, which sits on top of a web facet and is offered only for Java
 * modules. It supplies the default configuration, facet instances, icon, help topic and default
 * settings editor. The nested detector lets the IDE propose the facet on its own when an XML file
 * named faces-config.xml with a faces-config root tag appears among files tied to a web facet
 * configuration.
 */
package com.intellij.jsf.facet;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetConfiguration;
import com.intellij.facet.FacetType;
import com.intellij.facet.FacetTypeId;
import com.intellij.facet.ui.DefaultFacetSettingsEditor;
import com.intellij.framework.detection.FacetBasedFrameworkDetector;
import com.intellij.framework.detection.FileContentPattern;
import com.intellij.icons.AllIcons;
import com.intellij.j2ee.web.WebUtilImpl;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.jsf.resources.FacesBundle;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.patterns.ElementPattern;
import com.intellij.util.indexing.FileContent;

import java.util.Set;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JsfFacetType extends FacetType<JsfFacet, JsfFacetConfiguration> {
  /**
   * This is the shared identifier: the constructor passes it to the superclass, and
   * JsfLibraryFrameworkType derives its underlying provider id from it.
   */
  public static final FacetTypeId<JsfFacet> ID = new FacetTypeId<JsfFacet>("jsf");

  JsfFacetType() {
    // The last argument, WebFacet.ID, names the web facet type as the underlying facet type for
    // JSF facets.
    super(ID, "jsf", FacesBundle.message("jsf.facet.type.name"), WebFacet.ID);
  }

  public static JsfFacetType getInstance() {
    // Looks up the registered instance rather than constructing one, since the constructor is
    // package-private.
    return findInstance(JsfFacetType.class);
  }

  public JsfFacetConfiguration createDefaultConfiguration() {
    return new JsfFacetConfiguration();
  }

  public JsfFacet createFacet(@NotNull Module module, String name, @NotNull JsfFacetConfiguration configuration, @Nullable Facet underlyingFacet) {
    return new JsfFacet(this, module, name, configuration, underlyingFacet);
  }

  public boolean isSuitableModuleType(ModuleType moduleType) {
    return moduleType instanceof JavaModuleType;
  }

  public Icon getIcon() {
    return AllIcons.Actions.AddFacesSupport;
  }

  public String getHelpTopic() {
    return "IntelliJ.IDEA.Procedures.Java.EE.Development.Managing.Facets.Facet.Specific.Settings.JSF";
  }

  @Override
  public DefaultFacetSettingsEditor createDefaultConfigurationEditor(@NotNull Project project,
                                                                     @NotNull
                                                                     JsfFacetConfiguration configuration) {
    // The default-settings editor depends only on the project; the passed configuration is not
    // used.
    return new DefaultFacesConfigurationEditor(project);
  }

  public static class JsfFrameworkDetector extends FacetBasedFrameworkDetector<JsfFacet, JsfFacetConfiguration> {
    private JsfFrameworkDetector() {
      super("jsf");
    }

    @Override
    public FacetType<JsfFacet, JsfFacetConfiguration> getFacetType() {
      return JsfFacetType.getInstance();
    }

    @NotNull
    @Override
    public FileType getFileType() {
      return StdFileTypes.XML;
    }

    @NotNull
    @Override
    public ElementPattern<FileContent> createSuitableFilePattern() {
      // Detection matches only by file name and root tag, so a faces-config.xml whose root element
      // is something else is not detected.
      return FileContentPattern.fileContent().withName("faces-config.xml").xmlWithRootTag("faces-config");
    }

    @Override
    public boolean isSuitableUnderlyingFacetConfiguration(FacetConfiguration underlyingConfiguration,
                                                          JsfFacetConfiguration configuration,
                                                          Set<VirtualFile> affectedFiles) {
      // The decision goes to WebUtilImpl, which receives the underlying web facet configuration
      // and the affected files; the JSF configuration plays no part in it.
      return WebUtilImpl.isWebFacetConfigurationContainingFiles(underlyingConfiguration, affectedFiles);
    }
  }
}
