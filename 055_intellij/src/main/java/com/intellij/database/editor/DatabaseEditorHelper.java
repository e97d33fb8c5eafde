package com.intellij.database.editor;

import com.intellij.database.console.JdbcConsole;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.psi.DbDataSourceElement;
import com.intellij.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.database.run.ConsoleRunConfiguration;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.JComponent;

/**
 * Helpers of the database editors.
 */
public class DatabaseEditorHelper {
  /** Gives the toolbar the colour of the file's data source; data sources have none here, so it keeps its own. */
  public static void updateToolbarColor(Project project, VirtualFile file, JComponent toolbar) {
  }

  /** The console file of a JDBC data source (of the run configuration, if one is given). */
  public static VirtualFile getConsoleVirtualFile(Project project, LocalDataSource dataSource, ConsoleRunConfiguration configuration) {
    return DatabaseElementVirtualFileImpl.Console.findFile(project, dataSource.getUniqueId(), configuration == null ? null : configuration.getName());
  }

  /** Opens the console file of a JDBC data source (of the run configuration, if one is given) and shows its console, made on first opening. */
  public static void openConsoleFile(DbDataSourceElement dataSource, ConsoleRunConfiguration configuration) {
    Project project = dataSource.getProject();
    DatabaseElementVirtualFileImpl.Console file =
      DatabaseElementVirtualFileImpl.Console.findFile(project, dataSource.getUniqueId(), configuration == null ? null : configuration.getName());
    if (file == null) return;
    if (configuration != null) file.setConfiguration(configuration);
    FileEditorManager.getInstance(project).openFile(file, true);
    for (JdbcConsole console : JdbcConsole.getActiveConsoles(project)) {
      if (console.getLanguageConsole().getVirtualFile() == file) {
        console.showConsole(false, true);
        return;
      }
    }
    JdbcConsole.newConsole(project).fromFile(file).withRunConfiguration(configuration).build().showConsole(false, true);
  }

  /** Makes the element's schema the connection's current one, where the element lies in a schema; a refusal is ignored. */
  public static void setCurrentSchemaSafe(com.intellij.database.psi.DbElement element, java.sql.Connection connection) {
    for (com.intellij.psi.PsiElement e = element; e != null; e = e.getParent()) {
      if (!(e instanceof com.intellij.database.psi.DbSchemaElement)) continue;
      try {
        connection.setSchema(((com.intellij.database.psi.DbSchemaElement)e).getName());
      }
      catch (java.sql.SQLException | RuntimeException ignored) {
      }
      return;
    }
  }
}
