// Stand-in for the host's library table: the libraries of one level, looked up by name.
package com.intellij.openapi.roots.libraries;

import java.util.Iterator;

public interface LibraryTable {
  Library getLibraryByName(String name);

  Iterator<Library> getLibraryIterator();

  String getTableLevel();

  default Library[] getLibraries() {
    java.util.List<Library> result = new java.util.ArrayList<>();
    getLibraryIterator().forEachRemaining(result::add);
    return result.toArray(new Library[0]);
  }

  default ModifiableModel getModifiableModel() {
    return null;
  }

  default void addListener(Listener listener) {
  }

  default void removeListener(Listener listener) {
  }

  /** Staged additions and removals of libraries. */
  interface ModifiableModel {
    Library createLibrary(String name);

    void removeLibrary(Library library);

    void commit();
  }

  /** Hears of libraries added, renamed and removed. */
  interface Listener extends java.util.EventListener {
    default void afterLibraryAdded(Library newLibrary) {
    }

    default void afterLibraryRenamed(Library library) {
    }

    default void beforeLibraryRemoved(Library library) {
    }

    default void afterLibraryRemoved(Library library) {
    }
  }
}
