// Stand-in for the host's LibraryDependencyScopeSuggester: plain.
package com.intellij.openapi.roots;

import com.intellij.openapi.roots.libraries.Library;

public abstract class LibraryDependencyScopeSuggester {
  public abstract DependencyScope getDefaultDependencyScope(Library library);
}
