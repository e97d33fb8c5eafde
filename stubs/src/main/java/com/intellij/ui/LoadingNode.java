// Stand-in for the host's tree node shown while the children load.
package com.intellij.ui;

import javax.swing.tree.DefaultMutableTreeNode;

public class LoadingNode extends DefaultMutableTreeNode {
  public LoadingNode() {
    super(getText());
  }

  public static String getText() {
    return "loading...";
  }
}
