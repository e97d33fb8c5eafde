// Stand-in for the host's library table: the libraries of one level, looked up by name.
package com.intellij.openapi.roots.libraries;

import java.util.Iterator;

public interface LibraryTable {
  Library getLibraryByName(String name);

  Iterator<Library> getLibraryIterator();

  String getTableLevel();
}
