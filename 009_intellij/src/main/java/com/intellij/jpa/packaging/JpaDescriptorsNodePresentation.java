/*
 * Tree node presentation for the JPA descriptors of the facet that a FacetPointer refers to, shown
 * with the JPA icon and a label built from the facet's module name.
 */
package com.intellij.jpa.packaging;

import com.intellij.facet.pointers.FacetPointer;
import com.intellij.ide.projectView.PresentationData;
import com.intellij.jpa.facet.JpaFacet;
import com.intellij.packaging.ui.TreeNodePresentation;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.util.JavaeeIcons;

import org.jetbrains.annotations.NotNull;

public class JpaDescriptorsNodePresentation extends TreeNodePresentation {
  private final FacetPointer<JpaFacet> myFacetPointer;

  public JpaDescriptorsNodePresentation(final FacetPointer<JpaFacet> facetPointer) {
    myFacetPointer = facetPointer;
  }

  public String getPresentableName() {
    // For a module named core the label reads 'core' JPA descriptors, quotes included.
    return "'" + myFacetPointer.getModuleName() + "' JPA descriptors";
  }

  public void render(@NotNull final PresentationData presentationData, final SimpleTextAttributes mainAttributes, final SimpleTextAttributes commentAttributes) {
    presentationData.setIcon(JavaeeIcons.JPA_ICON);
    presentationData.addText(getPresentableName(), mainAttributes);
  }

  /**
   * Same constant weight for every instance, whatever facet it points to.
   */
  public int getWeight() {
    return 10;
  }
}
