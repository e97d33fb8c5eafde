// Stand-in for the host's simple tree node: a descriptor that is its own element, with a parent and children.
package com.intellij.ui.treeStructure;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.util.treeView.NodeDescriptor;

public abstract class SimpleNode extends NodeDescriptor<Object> {
  public static final SimpleNode[] NO_CHILDREN = new SimpleNode[0];
  private final PresentationData myPresentation = new PresentationData();

  protected SimpleNode(SimpleNode parent) {
    super(parent == null ? null : parent.getProject(), parent);
  }

  protected SimpleNode() {
    this(null);
  }

  public SimpleNode getParent() {
    return (SimpleNode)getParentDescriptor();
  }

  public abstract SimpleNode[] getChildren();

  public PresentationData getPresentation() {
    return myPresentation;
  }

  @Override
  public Object getElement() {
    return this;
  }
}
