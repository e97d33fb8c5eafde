// Stand-in for the host's tab list of its own (not a tool window's): the tabs, shown by the given UI.
package com.intellij.ui.content.impl;

import com.intellij.openapi.project.Project;
import com.intellij.ui.content.ContentManager;
import com.intellij.ui.content.ContentUI;

import javax.swing.JComponent;

public class ContentManagerImpl extends ContentManager {
  private final ContentUI myUI;
  private final boolean myCanCloseContents;

  public ContentManagerImpl(ContentUI contentUI, boolean canCloseContents, Project project) {
    myUI = contentUI;
    contentUI.setManager(this);
    myCanCloseContents = canCloseContents;
  }

  public boolean canCloseAllContents() {
    return myCanCloseContents;
  }

  @Override
  public JComponent getComponent() {
    return myUI.getComponent();
  }
}
