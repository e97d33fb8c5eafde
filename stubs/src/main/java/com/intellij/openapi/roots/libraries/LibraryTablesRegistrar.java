// Stand-in for the host's library tables: empty application and project tables (library tables are not modelled).
package com.intellij.openapi.roots.libraries;

import com.intellij.openapi.project.Project;

import java.util.Collections;
import java.util.Iterator;

public class LibraryTablesRegistrar {
  public static final String APPLICATION_LEVEL = "application";
  public static final String PROJECT_LEVEL = "project";
  private static final LibraryTablesRegistrar INSTANCE = new LibraryTablesRegistrar();

  public static LibraryTablesRegistrar getInstance() {
    return INSTANCE;
  }

  /**
   * A new empty table on each call, where the host gives the one shared application table.
   */
  public LibraryTable getLibraryTable() {
    return new EmptyTable(APPLICATION_LEVEL);
  }

  public LibraryTable getLibraryTable(Project project) {
    return new EmptyTable(PROJECT_LEVEL);
  }

  private static final class EmptyTable implements LibraryTable {
    private final String myLevel;

    EmptyTable(String level) {
      myLevel = level;
    }

    public Library getLibraryByName(String name) {
      return null;
    }

    public Iterator<Library> getLibraryIterator() {
      return Collections.emptyIterator();
    }

    public String getTableLevel() {
      return myLevel;
    }
  }

  /**
   * Ignores the table; the host registers it.
   */
  public void registerLibraryTable(LibraryTable libraryTable) {
  }
}
