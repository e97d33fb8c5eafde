// Stand-in for the host's FacetPointer: plain.
package com.intellij.facet.pointers;

import com.intellij.facet.Facet;

public interface FacetPointer<F extends Facet> {
  String getModuleName();

  F getFacet();

  default com.intellij.openapi.project.Project getProject() {
    return null;
  }
}
