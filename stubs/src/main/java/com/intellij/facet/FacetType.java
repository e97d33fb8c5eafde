// Stand-in for the host's facet type: an id, the string id it is saved under, a presentable name, the underlying facet type; instances are the descriptors' facetType entries.
package com.intellij.facet;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleType;

import javax.swing.Icon;

public abstract class FacetType<F extends Facet, C extends FacetConfiguration> {
  public static final String EP_NAME = "com.intellij.facetType";
  private final FacetTypeId<F> myId;
  private final String myStringId;
  private final String myPresentableName;

  protected FacetType(FacetTypeId<F> id, String stringId, String presentableName) {
    this(id, stringId, presentableName, null);
  }

  private final FacetTypeId<?> myUnderlyingFacetType;

  /** A type whose facets sit under a facet of the underlying type. */
  protected FacetType(FacetTypeId<F> id, String stringId, String presentableName, FacetTypeId<?> underlyingFacetType) {
    myId = id;
    myStringId = stringId;
    myPresentableName = presentableName;
    myUnderlyingFacetType = underlyingFacetType;
  }

  public FacetTypeId<?> getUnderlyingFacetType() {
    return myUnderlyingFacetType;
  }

  public String getHelpTopic() {
    return null;
  }

  public com.intellij.facet.ui.DefaultFacetSettingsEditor createDefaultConfigurationEditor(com.intellij.openapi.project.Project project, C configuration) {
    return null;
  }

  public final FacetTypeId<F> getId() {
    return myId;
  }

  /** The id the facet is saved under in the module file. */
  public final String getStringId() {
    return myStringId;
  }

  public String getPresentableName() {
    return myPresentableName;
  }

  public String getDefaultFacetName() {
    return myPresentableName;
  }

  public abstract C createDefaultConfiguration();

  public abstract F createFacet(Module module, String name, C configuration, Facet underlyingFacet);

  public boolean isSuitableModuleType(ModuleType moduleType) {
    return false;
  }

  public Icon getIcon() {
    return null;
  }

  /** The registered facet type of the class, or null. */
  public static <T extends FacetType> T findInstance(Class<T> aClass) {
    return ExtensionPointName.<FacetType>create(EP_NAME).findExtension(aClass);
  }
}
