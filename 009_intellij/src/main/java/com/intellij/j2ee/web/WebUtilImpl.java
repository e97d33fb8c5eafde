package com.intellij.j2ee.web;

import com.intellij.facet.FacetConfiguration;
import com.intellij.javaee.web.facet.WebFacetConfiguration;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Collection;

/**
 * Web facet helpers.
 */
public class WebUtilImpl {
  private WebUtilImpl() {
  }

  /** Whether the configuration is a web facet's and each of the files lies under one of its web roots. */
  public static boolean isWebFacetConfigurationContainingFiles(FacetConfiguration configuration, Collection<VirtualFile> files) {
    if (!(configuration instanceof WebFacetConfiguration)) return false;
    for (VirtualFile file : files) {
      if (((WebFacetConfiguration)configuration).getWebRoots().stream().noneMatch(root -> VfsUtilCore.isAncestor(root, file, false))) return false;
    }
    return true;
  }
}
