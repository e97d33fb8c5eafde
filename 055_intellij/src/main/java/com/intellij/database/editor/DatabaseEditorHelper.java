package com.intellij.database.editor;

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
}
