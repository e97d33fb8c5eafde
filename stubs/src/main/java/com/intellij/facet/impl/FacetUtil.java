// Stand-in for the host's facet helpers: a facet is registered while its module's facet manager holds it.
package com.intellij.facet.impl;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetManager;

import java.util.Arrays;

public class FacetUtil {
  public static boolean isRegistered(Facet facet) {
    return Arrays.asList(FacetManager.getInstance(facet.getModule()).getAllFacets()).contains(facet);
  }
}
