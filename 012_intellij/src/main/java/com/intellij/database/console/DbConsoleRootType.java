package com.intellij.database.console;

import com.intellij.execution.console.ConsoleRootType;

/**
 * The root of the data sources' SQL console files: a folder for each data source, by its unique id.
 */
public final class DbConsoleRootType extends ConsoleRootType {
  private static final DbConsoleRootType INSTANCE = new DbConsoleRootType();

  private DbConsoleRootType() {
    super("db", "Database Consoles");
  }

  public static DbConsoleRootType getInstance() {
    return INSTANCE;
  }

  @Override
  public String getDefaultFileExtension() {
    return "sql";
  }
}
