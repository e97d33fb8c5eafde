// Stand-in for the host's facet validators of a facet editor: the validators registered, with the components they watch; plain.
package com.intellij.facet.ui;

public interface FacetValidatorsManager {
  default void registerValidator(com.intellij.facet.ui.libraries.FrameworkLibraryValidator validator, javax.swing.JComponent... componentsToWatch) {
  }
}
