// Stand-in for the host's factory of facet editor parts: library validators over a library type.
package com.intellij.facet.impl.ui;

import com.intellij.facet.ui.FacetEditorContext;
import com.intellij.facet.ui.FacetValidatorsManager;
import com.intellij.facet.ui.libraries.FrameworkLibraryValidator;
import com.intellij.framework.library.DownloadableLibraryType;

/**
 * Unlike the host's, the validator made here is given neither the validators manager nor the
 * library category.
 */
public class FacetEditorsFactoryImpl {
  private static final FacetEditorsFactoryImpl INSTANCE = new FacetEditorsFactoryImpl();

  public static FacetEditorsFactoryImpl getInstanceImpl() {
    return INSTANCE;
  }

  public FrameworkLibraryValidator createLibraryValidator(DownloadableLibraryType libraryType, FacetEditorContext context,
                                                          FacetValidatorsManager validatorsManager, String libraryCategory) {
    return new FrameworkLibraryValidator(libraryType, context);
  }
}
