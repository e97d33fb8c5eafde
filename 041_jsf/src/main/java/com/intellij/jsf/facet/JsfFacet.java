/*
 * A facet typed by JsfFacetConfiguration; its only constructor hands the type, module, name,
 * configuration and underlying facet unchanged to Facet and adds no state.
 */
package com.intellij.jsf.facet;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetType;
import com.intellij.openapi.module.Module;

/**
 * A module's JSF facet, under its web facet.
 */
public class JsfFacet extends Facet<JsfFacetConfiguration> {
  public JsfFacet(FacetType facetType, Module module, String name, JsfFacetConfiguration configuration, Facet underlyingFacet) {
    super(facetType, module, name, configuration, underlyingFacet);
  }
}
