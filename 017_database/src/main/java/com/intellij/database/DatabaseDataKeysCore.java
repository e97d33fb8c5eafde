package com.intellij.database;

import com.intellij.database.util.SearchPath;
import com.intellij.openapi.util.Key;

/**
 * Keys of the data the database tools keep on files and elements.
 */
public final class DatabaseDataKeysCore {
  private DatabaseDataKeysCore() {
  }

  /** The search path a SQL file's names resolve against. */
  public static final Key<SearchPath> SEARCH_PATH_KEY = Key.create("DATABASE_SEARCH_PATH");
}
