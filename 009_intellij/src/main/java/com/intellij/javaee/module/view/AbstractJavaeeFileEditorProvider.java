package com.intellij.javaee.module.view;

import com.intellij.facet.FacetTypeId;
import com.intellij.javaee.facet.JavaeeFacet;
import com.intellij.javaee.model.xml.JavaeeDomModelElement;
import com.intellij.util.xml.ui.PerspectiveFileEditor;

/**
 * Opens an editor for descriptor files whose root element is of the given class, in a facet of the given type.
 */
public abstract class AbstractJavaeeFileEditorProvider<T extends JavaeeDomModelElement, F extends JavaeeFacet> {
  private final Class<T> myRootClass;
  private final FacetTypeId<F> myFacetTypeId;

  protected AbstractJavaeeFileEditorProvider(Class<T> rootClass, FacetTypeId<F> facetTypeId) {
    myRootClass = rootClass;
    myFacetTypeId = facetTypeId;
  }

  public abstract double getWeight();

  protected abstract PerspectiveFileEditor createEditor(T root, F facet);
}
