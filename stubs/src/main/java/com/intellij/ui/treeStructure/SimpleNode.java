// Stand-in for the host's simple tree node: a descriptor that is its own element, with a parent and children, a weight; an update makes its presentation anew (text fragments, icon) through update(presentation) and doUpdate.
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

  protected SimpleNode(com.intellij.openapi.project.Project project, NodeDescriptor<?> parentDescriptor) {
    super(project, parentDescriptor);
  }

  /** Makes the presentation anew: the text is cleared, then the node's doUpdate sets it. */
  public void update() {
    myPresentation.clearText();
    update(myPresentation);
    doUpdate();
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

  public void handleDoubleClickOrEnter(SimpleTree tree, java.awt.event.InputEvent inputEvent) {
  }

  protected void doUpdate() {
  }

  public void setUniformIcon(javax.swing.Icon icon) {
    myPresentation.setIcon(icon);
  }

  public void setPlainText(String text) {
    myPresentation.clearText();
    myPresentation.addText(text, com.intellij.ui.SimpleTextAttributes.REGULAR_ATTRIBUTES);
  }

  public void setNodeText(String text, String tooltip, boolean hasError) {
    setPlainText(text);
  }

  public void addColoredFragment(String text, com.intellij.ui.SimpleTextAttributes attributes) {
    myPresentation.addText(text, attributes);
  }

  /** What makes two nodes the same node (the stand-in's tree compares nodes by identity). */
  public Object[] getEqualityObjects() {
    return new Object[0];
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

  public void setIcon(javax.swing.Icon icon) {
    myPresentation.setIcon(icon);
  }

  /** The node's name: its presentable text. */
  public String getName() {
    return myPresentation.getPresentableText();
  }

  public boolean expandOnDoubleClick() {
    return true;
  }
}
