// Stand-in for the host's framework support of a facet type: the id of the facet type's support entry.
package com.intellij.facet.ui;

import com.intellij.facet.FacetTypeId;

public abstract class FacetBasedFrameworkSupportProvider {
  public static String getProviderId(FacetTypeId<?> typeId) {
    return "facet:" + typeId;
  }
}
