// Stand-in for the Spring plug-in's facet: its file sets of Spring context files.
package com.intellij.spring.facet;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetManager;
import com.intellij.facet.FacetType;
import com.intellij.facet.FacetTypeId;
import com.intellij.openapi.module.Module;

import java.util.LinkedHashSet;
import java.util.Set;

public class SpringFacet extends Facet<SpringFacetConfiguration> {
  public static final FacetTypeId<SpringFacet> FACET_TYPE_ID = new FacetTypeId<>("Spring");
  private final Set<SpringFileSet> myFileSets = new LinkedHashSet<>();

  public SpringFacet(FacetType facetType, Module module, String name, SpringFacetConfiguration configuration, Facet underlyingFacet) {
    super(facetType, module, name, configuration, underlyingFacet);
  }

  public static SpringFacet getInstance(Module module) {
    return FacetManager.getInstance(module).getFacetByType(FACET_TYPE_ID);
  }

  public Set<SpringFileSet> getFileSets() {
    return myFileSets;
  }

  public SpringFileSet addFileSet(String id, String name) {
    SpringFileSet fileSet = new SpringFileSet(id, name, this);
    myFileSets.add(fileSet);
    return fileSet;
  }
}
