package com.jetbrains.plugins.webDeployment.ui.remotebrowser;

import com.intellij.ui.treeStructure.SimpleNode;

/**
 * A leaf that shows why a folder could not be listed.
 */
public class ErrorTreeNode extends SimpleNode {
  private final String myMessage;

  public ErrorTreeNode(SimpleNode parent, String message) {
    super(parent);
    myMessage = message;
    getPresentation().setPresentableText(message);
  }

  public String getMessage() {
    return myMessage;
  }

  @Override
  public SimpleNode[] getChildren() {
    return NO_CHILDREN;
  }
}
