// Stand-in for the host's caching simple node: children built once by the subclass.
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

  @Override
  public final SimpleNode[] getChildren() {
    if (myChildren == null) myChildren = buildChildren();
    return myChildren;
  }
}
