/*
 * Facet configuration that only holds a mutable list of web roots, starting empty, and offers no
 * editor tabs.
 */
package com.intellij.javaee.web.facet;

import com.intellij.facet.FacetConfiguration;
import com.intellij.facet.ui.FacetEditorContext;
import com.intellij.facet.ui.FacetEditorTab;
import com.intellij.facet.ui.FacetValidatorsManager;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.List;

/**
 * A web facet's settings: its web roots.
 */
public class WebFacetConfiguration implements FacetConfiguration {
  private final List<VirtualFile> myWebRoots = new ArrayList<>();

  public List<VirtualFile> getWebRoots() {
    return myWebRoots;
  }

  @Override
  public FacetEditorTab[] createEditorTabs(FacetEditorContext editorContext, FacetValidatorsManager validatorsManager) {
    // No tabs, so these settings show nothing to edit.
    return new FacetEditorTab[0];
  }
}
