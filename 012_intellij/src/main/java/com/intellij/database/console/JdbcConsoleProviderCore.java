package com.intellij.database.console;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/**
 * Finds the open JDBC console of a file. The JDBC console itself ({@code JdbcConsole}) is out of the build, so none is
 * ever open.
 */
public final class JdbcConsoleProviderCore {
  private JdbcConsoleProviderCore() {
  }

  /** The open console of the file; null where none is. */
  public static JdbcConsoleCore getValidConsole(Project project, VirtualFile file) {
    return null;
  }
}
