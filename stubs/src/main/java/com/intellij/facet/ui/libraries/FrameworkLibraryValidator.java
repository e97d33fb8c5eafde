// Stand-in for the host's facet validator of a framework library: valid where the edited module has the library (a detection class of its type).
package com.intellij.facet.ui.libraries;

import com.intellij.facet.ui.FacetEditorContext;
import com.intellij.framework.library.DownloadableLibraryTypeBase;
import com.intellij.framework.library.DownloadableLibraryType;

public class FrameworkLibraryValidator {
  private final DownloadableLibraryType myLibraryType;
  private final FacetEditorContext myContext;

  public FrameworkLibraryValidator(DownloadableLibraryType libraryType, FacetEditorContext context) {
    myLibraryType = libraryType;
    myContext = context;
  }

  /** Whether the module has the library. */
  public boolean check() {
    return myLibraryType instanceof DownloadableLibraryTypeBase && ((DownloadableLibraryTypeBase)myLibraryType).isDetected(myContext.getModule());
  }
}
