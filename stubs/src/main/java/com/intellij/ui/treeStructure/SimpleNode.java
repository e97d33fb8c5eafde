// Stand-in for the host's simple tree node: a descriptor that is its own element, with a parent and children, a weight and a presentation.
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

  protected SimpleNode(com.intellij.openapi.project.Project project, NodeDescriptor parentDescriptor) {
    super(project, parentDescriptor);
  }

  /** The presentation the node gives itself. */
  protected void update(PresentationData presentation) {
  }

  public PresentationData getTemplatePresentation() {
    return myPresentation;
  }

  public boolean isAlwaysLeaf() {
    return false;
  }

  public boolean isAutoExpandNode() {
    return false;
  }

  public int getWeight() {
    return 10;
  }

  public Object[] getEqualityObjects() {
    return new Object[]{this};
  }

  public void handleDoubleClickOrEnter(SimpleTree tree, java.awt.event.InputEvent inputEvent) {
  }

  public SimpleNode getParent() {
    return (SimpleNode)getParentDescriptor();
  }

  public abstract SimpleNode[] getChildren();

  public PresentationData getPresentation() {
    update(myPresentation);
    return myPresentation;
  }

  @Override
  public Object getElement() {
    return this;
  }
}
