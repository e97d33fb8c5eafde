// Stand-in for the host's builder of simple dialogs: nothing is shown, so show() answers as if cancelled.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import javax.swing.JComponent;

public class DialogBuilder {
  private JComponent myCenterPanel;
  private String myTitle;

  public DialogBuilder(Project project) {
  }

  public void addOkAction() {
  }

  public void addCancelAction() {
  }

  public void setCenterPanel(JComponent centerPanel) {
    myCenterPanel = centerPanel;
  }

  public void setTitle(String title) {
    myTitle = title;
  }

  public int show() {
    return DialogWrapper.CANCEL_EXIT_CODE;
  }
}
