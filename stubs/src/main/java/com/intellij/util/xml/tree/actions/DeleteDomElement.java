// Stand-in for the host's action deleting the selected element of a DOM tree view: plain (deletes nothing).
package com.intellij.util.xml.tree.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.util.xml.tree.DomModelTreeView;

public class DeleteDomElement extends AnAction {
  public DeleteDomElement(DomModelTreeView treeView) {
    super("Delete");
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
  }
}
