package com.intellij.jpa.facet;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetConfiguration;
import com.intellij.facet.FacetType;
import com.intellij.openapi.module.Module;

/**
 * The JPA facet of a module.
 */
public class JpaFacet extends Facet<FacetConfiguration> {
  public JpaFacet(FacetType facetType, Module module, String name, FacetConfiguration configuration) {
    super(facetType, module, name, configuration, null);
  }
}
