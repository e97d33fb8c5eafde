/*
 * Subclasses supply the data grid; the editor's component and its preferred focus both come from
 * that grid. getDataGrid must therefore return a usable grid whenever the platform asks for
 * either. The project is fixed at construction.
 */
package com.intellij.database.editor;

import com.intellij.database.datagrid.DataGrid;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;

import javax.swing.JComponent;

/**
 * A file editor showing a data grid.
 */
public abstract class TableEditorBase extends UserDataHolderBase implements FileEditor {
  private final Project myProject;

  protected TableEditorBase(Project project) {
    myProject = project;
  }

  public Project getProject() {
    return myProject;
  }

  public abstract DataGrid getDataGrid();

  @Override
  public JComponent getComponent() {
    return getDataGrid().getComponent();
  }

  @Override
  public JComponent getPreferredFocusedComponent() {
    return getDataGrid().getPreferredFocusedComponent();
  }

  @Override
  public String getName() {
    // The title is the literal Data unless a subclass overrides it.
    return "Data";
  }
}
