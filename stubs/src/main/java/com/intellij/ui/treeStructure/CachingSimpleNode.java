// Stand-in for the host's caching simple node: children built once by the subclass, until a rebuild drops them.
package com.intellij.ui.treeStructure;

import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.project.Project;

public abstract class CachingSimpleNode extends SimpleNode {
  private SimpleNode[] myChildren;

  protected CachingSimpleNode(Project project, NodeDescriptor parentDescriptor) {
    super(project, parentDescriptor);
  }

  protected CachingSimpleNode(SimpleNode parent) {
    super(parent);
  }

  protected abstract SimpleNode[] buildChildren();

  /** Forgets the children built so far, and theirs, so that they are built anew when next asked for. */
  void dropChildren() {
    SimpleNode[] children = myChildren;
    myChildren = null;
    for (SimpleNode child : children == null ? NO_CHILDREN : children) {
      if (child instanceof CachingSimpleNode) ((CachingSimpleNode)child).dropChildren();
    }
  }

  @Override
  public final SimpleNode[] getChildren() {
    if (myChildren == null) myChildren = buildChildren();
    return myChildren;
  }
}
