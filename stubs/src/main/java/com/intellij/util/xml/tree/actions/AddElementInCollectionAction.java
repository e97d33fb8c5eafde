// Stand-in for the host's action adding an element to the selected collection of a DOM tree view: plain (adds nothing).
package com.intellij.util.xml.tree.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.util.xml.tree.DomModelTreeView;

public class AddElementInCollectionAction extends AnAction {
  public AddElementInCollectionAction(DomModelTreeView treeView) {
    super("Add");
  }

  protected boolean showAsPopup() {
    return true;
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
  }
}
