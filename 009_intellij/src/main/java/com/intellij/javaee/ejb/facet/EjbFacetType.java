package com.intellij.javaee.ejb.facet;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetConfiguration;
import com.intellij.facet.FacetType;
import com.intellij.facet.ui.FacetEditorTab;
import com.intellij.openapi.module.Module;

/**
 * The EJB facet type: the host makes a module's EJB facets through it.
 */
public class EjbFacetType extends FacetType<EjbFacet, FacetConfiguration> {
  public EjbFacetType() {
    super(EjbFacet.ID, "ejb", "EJB");
  }

  /** No settings: the facet's model is its module's ejb-jar.xml. */
  public FacetConfiguration createDefaultConfiguration() {
    return (editorContext, validatorsManager) -> new FacetEditorTab[0];
  }

  public EjbFacet createFacet(Module module, String name, FacetConfiguration configuration, Facet underlyingFacet) {
    return new EjbFacet(this, module, name, configuration);
  }
}
