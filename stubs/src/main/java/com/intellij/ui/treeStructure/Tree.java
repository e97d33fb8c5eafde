// Stand-in for the host's tree component: a Swing tree.
package com.intellij.ui.treeStructure;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

public class Tree extends JTree {
  public Tree() {
  }

  public Tree(TreeModel model) {
    super(model);
  }

  /** Whether the tree shows it is busy (the stand-in paints no busy icon). */
  public void setPaintBusy(boolean paintBusy) {
  }

  /** Lines between nodes are a look-and-feel matter: nothing to set here. */
  public void setLineStyleAngled() {
  }

  protected boolean shouldShowBusyIconIfNeeded() {
    return false;
  }

  private final com.intellij.util.ui.StatusText myEmptyText = new com.intellij.util.ui.StatusText();

  public com.intellij.util.ui.StatusText getEmptyText() {
    return myEmptyText;
  }
}
