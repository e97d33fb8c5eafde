/*
 * Shows the given cloud configuration editor's component as the center of a titled IDE dialog.
 */
package com.intellij.javaee.oss.cloud.server.config;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;

/**
 * Dialog around a cloud configuration editor.
 */
public class CloudConfigDialog extends DialogWrapper {
  private final CloudConfigEditor<?, ?> myEditor;

  public CloudConfigDialog(Project project, CloudConfigEditor<?, ?> editor, String title) {
    super(project);
    myEditor = editor;
    setTitle(title);
    // init() builds the panels through createCenterPanel, so myEditor must be assigned before this
    // call.
    init();
  }

  protected JComponent createCenterPanel() {
    return myEditor.getComponent();
  }
}
