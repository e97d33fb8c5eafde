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
}
