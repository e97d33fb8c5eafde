package com.intellij.database.console;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/**
 * Finds the open JDBC console of a file.
 */
public final class JdbcConsoleProviderCore {
  private JdbcConsoleProviderCore() {
  }

  /** The open console of the file; null where none is. */
  public static JdbcConsoleCore getValidConsole(Project project, VirtualFile file) {
    for (JdbcConsole console : JdbcConsole.getActiveConsoles(project)) {
      if (console.isValid() && file != null && file.equals(console.getVirtualFile())) return console;
    }
    return null;
  }
}
