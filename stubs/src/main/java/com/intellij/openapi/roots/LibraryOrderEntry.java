// Stand-in for the host's LibraryOrderEntry: a library dependency.
package com.intellij.openapi.roots;

public interface LibraryOrderEntry extends OrderEntry {
  com.intellij.openapi.roots.libraries.Library getLibrary();
}
