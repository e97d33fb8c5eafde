// Stand-in for the Spring plug-in's facet type: makes Spring facets.
package com.intellij.spring.facet;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetType;
import com.intellij.openapi.module.Module;

public class SpringFacetType extends FacetType<SpringFacet, SpringFacetConfiguration> {
  private static final SpringFacetType INSTANCE = new SpringFacetType();

  private SpringFacetType() {
    super(SpringFacet.FACET_TYPE_ID, "Spring", "Spring");
  }

  public static SpringFacetType getInstance() {
    return INSTANCE;
  }

  @Override
  public SpringFacetConfiguration createDefaultConfiguration() {
    return new SpringFacetConfiguration();
  }

  @Override
  public SpringFacet createFacet(Module module, String name, SpringFacetConfiguration configuration, Facet underlyingFacet) {
    return new SpringFacet(this, module, name, configuration, underlyingFacet);
  }
}
