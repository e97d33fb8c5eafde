package com.intellij.jpa.facet;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetConfiguration;
import com.intellij.facet.FacetType;
import com.intellij.openapi.module.Module;

/**
 * The JPA facet of a module.
 */
public class JpaFacet extends Facet<FacetConfiguration> implements com.intellij.persistence.facet.PersistenceFacet {
  public JpaFacet(FacetType facetType, Module module, String name, FacetConfiguration configuration) {
    super(facetType, module, name, configuration, null);
  }

  private final com.intellij.openapi.util.SimpleModificationTracker myModificationTracker = new com.intellij.openapi.util.SimpleModificationTracker();

  /** Changes whenever the facet's persistence model changes. */
  public com.intellij.openapi.util.ModificationTracker getModificationTracker() {
    return myModificationTracker;
  }
}
