// Stand-in for the host's LibraryTablePresentation: plain.
package com.intellij.openapi.roots.libraries;

public abstract class LibraryTablePresentation {
  public abstract String getDisplayName(boolean plural);

  public abstract String getDescription();

  public abstract String getLibraryTableEditorTitle();
}
