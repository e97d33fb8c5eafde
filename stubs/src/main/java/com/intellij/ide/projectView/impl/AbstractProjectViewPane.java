// Stand-in for the host's project view pane: only the user object of a tree node.
package com.intellij.ide.projectView.impl;

import com.intellij.ide.util.treeView.NodeDescriptor;

import javax.swing.tree.DefaultMutableTreeNode;

public abstract class AbstractProjectViewPane {
  /** The node's user object, or the element of a node descriptor. */
  public static Object extractUserObject(DefaultMutableTreeNode node) {
    Object userObject = node.getUserObject();
    return userObject instanceof NodeDescriptor ? ((NodeDescriptor<?>)userObject).getElement() : userObject;
  }

  /** The PSI elements dragged out of a project view; none come from the stand-in. */
  public static com.intellij.psi.PsiElement[] getTransferedPsiElements(com.intellij.ide.dnd.DnDEvent event) {
    return null;
  }
}
