package com.intellij.javaee.module.view.common.editor;

import com.intellij.facet.Facet;

/**
 * A facet opened as a file.
 */
public interface FacetAsVirtualFile {
  Facet findFacet();
}
