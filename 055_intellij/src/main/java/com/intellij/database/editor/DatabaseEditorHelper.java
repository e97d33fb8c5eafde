package com.intellij.database.editor;

import com.intellij.database.psi.DbDataSourceElement;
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

  /** Opens the console file of a JDBC data source: 012's JDBC console, whose files these are, is not in the build, so none opens. */
  public static void openConsoleFile(DbDataSourceElement dataSource, ConsoleRunConfiguration configuration) {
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
