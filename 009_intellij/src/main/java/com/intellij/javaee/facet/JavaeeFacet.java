/*
 * Lets Java EE facets be handled by their module and facet type id.
 */
package com.intellij.javaee.facet;

import com.intellij.facet.FacetTypeId;
import com.intellij.openapi.module.Module;

public interface JavaeeFacet {
  Module getModule();

  FacetTypeId getTypeId();
}
