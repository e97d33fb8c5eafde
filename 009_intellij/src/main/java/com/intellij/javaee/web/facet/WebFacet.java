/*
 * Web facet of a module that holds its web root directories, taken from its configuration when
 * that is a WebFacetConfiguration and otherwise starting as an empty list of its own; getInstances
 * picks the module's web facets out of all its facets.
 */
package com.intellij.javaee.web.facet;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetConfiguration;
import com.intellij.facet.FacetManager;
import com.intellij.facet.FacetType;
import com.intellij.facet.FacetTypeId;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A module's web facet: the web resource directories (web roots) whose files a web application serves.
 */
public class WebFacet extends Facet<FacetConfiguration> {
  public static final FacetTypeId<WebFacet> ID = new FacetTypeId<>("web");
  private final List<VirtualFile> myWebRoots;

  /** A WebFacetConfiguration keeps the facet's web roots. */
  public WebFacet(FacetType facetType, Module module, String name, FacetConfiguration configuration, Facet underlyingFacet) {
    super(facetType, module, name, configuration, underlyingFacet);
    // The configuration's own list is held, so roots added through addWebRoot also show up in the
    // configuration.
    myWebRoots = configuration instanceof WebFacetConfiguration ? ((WebFacetConfiguration)configuration).getWebRoots() : new ArrayList<>();
  }

  /** The module's web facets. */
  public static Collection<WebFacet> getInstances(Module module) {
    List<WebFacet> result = new ArrayList<>();
    for (Facet facet : FacetManager.getInstance(module).getAllFacets()) {
      if (facet instanceof WebFacet) result.add((WebFacet)facet);
    }
    return result;
  }

  public List<VirtualFile> getWebRoots() {
    // Returns the held list itself, so changes by callers alter the facet.
    return myWebRoots;
  }

  public void addWebRoot(VirtualFile directory) {
    myWebRoots.add(directory);
  }
}
