package com.intellij.database.editor;

import com.intellij.database.model.DasDataSource;
import com.intellij.database.model.DasNamespace;
import com.intellij.database.psi.DbDataSourceElement;
import com.intellij.database.run.ConsoleRunConfiguration;
import com.intellij.openapi.fileEditor.FileEditorManager;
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

  /** The data source's console file, as 017's newer helpers ask for it: none, as above. */
  public static VirtualFile getConsoleVirtualFile(DasDataSource dataSource) {
    return null;
  }

  /** A new console file of the data source: none, as above. */
  public static VirtualFile createNewConsoleVirtualFile(DasDataSource dataSource) {
    return null;
  }

  /** Opens a console file of the data source in the editor (no schema is switched to: no console runs it). */
  public static void openConsoleForFile(Project project, DasDataSource dataSource, DasNamespace schema, VirtualFile file) {
    FileEditorManager.getInstance(project).openFile(file, true);
  }
}
