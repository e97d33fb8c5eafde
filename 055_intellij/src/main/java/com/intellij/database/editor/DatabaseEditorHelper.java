package com.intellij.database.editor;

import com.intellij.database.model.DasDataSource;
import com.intellij.database.model.DasNamespace;
import com.intellij.database.console.JdbcConsole;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.psi.DbDataSourceElement;
import com.intellij.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.database.run.ConsoleRunConfiguration;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.JComponent;
import javax.swing.JPanel;
import java.awt.BorderLayout;

/**
 * Helpers of the database editors.
 */
public class DatabaseEditorHelper {
  /** Gives the toolbar the colour of the file's data source; data sources have none here, so it keeps its own. */
  /** Whether the file shows a database table's data. */
  public static boolean isDataFile(VirtualFile file) {
    return file instanceof com.intellij.database.vfs.DatabaseElementVirtualFileImpl;
  }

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

  /** The data source's console file, as 017's newer helpers ask for it (by the data source alone): none is kept so. */
  public static VirtualFile getConsoleVirtualFile(DasDataSource dataSource) {
    return null;
  }

  /** A new console file of the data source, as 017's newer helpers ask for it: none is made so. */
  public static VirtualFile createNewConsoleVirtualFile(DasDataSource dataSource) {
    return null;
  }

  /** Opens a console file of the data source in the editor (no schema is switched to: no console runs it). */
  public static void openConsoleForFile(Project project, DasDataSource dataSource, DasNamespace schema, VirtualFile file) {
    FileEditorManager.getInstance(project).openFile(file, true);
  }

  /** Gives a database file's DDL editor its header toolbar (the DDL editor's actions), once, in the data source's colour. */
  public static void configureToolbar(Project project, VirtualFile virtualFile, Editor editor) {
    if (editor.getHeaderComponent() != null) return;
    DefaultActionGroup group = new DefaultActionGroup();
    AnAction ddlActions = ActionManager.getInstance().getAction("DDL.Editor.Specific.LightFile");
    if (ddlActions != null) group.add(ddlActions);
    ActionToolbar toolbar = ActionManager.getInstance().createActionToolbar("EditorToolbar", group, true);
    toolbar.setTargetComponent(editor.getContentComponent());
    JPanel header = new JPanel(new BorderLayout());
    header.add(toolbar.getComponent(), BorderLayout.WEST);
    editor.setHeaderComponent(header);
    updateToolbarColor(project, virtualFile, header);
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
