package com.intellij.javaee.openshift.cloud.view;

import javax.swing.JPanel;

/**
 * A tab of a node's content: its name and panel.
 */
public abstract class OS3RuntimeEditorBase {

  private final String myName;
  private JPanel myMainPanel;

  protected OS3RuntimeEditorBase(String name) {
    myName = name;
  }

  protected void initControls(JPanel mainPanel) {
    myMainPanel = mainPanel;
  }

  public String getName() {
    return myName;
  }

  public JPanel getMainPanel() {
    return myMainPanel;
  }
}
