// Stand-in for the host's hierarchy tree structure: the nodes above the base descriptor lead to it; each node's children are built by the structure.
package com.intellij.ide.hierarchy;

import com.intellij.ide.util.treeView.AbstractTreeStructure;
import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.project.Project;

public abstract class HierarchyTreeStructure extends AbstractTreeStructure {
  protected final Project myProject;
  protected final HierarchyNodeDescriptor myBaseDescriptor;

  protected HierarchyTreeStructure(Project project, HierarchyNodeDescriptor baseDescriptor) {
    myProject = project;
    myBaseDescriptor = baseDescriptor;
  }

  protected abstract Object[] buildChildren(HierarchyNodeDescriptor descriptor);

  /** The topmost descriptor above the base one. */
  @Override
  public Object getRootElement() {
    NodeDescriptor<?> root = myBaseDescriptor;
    while (root.getParentDescriptor() != null) root = root.getParentDescriptor();
    return root;
  }

  /** Below a node above the base, the next node down to it; below others, what buildChildren gives. */
  @Override
  public Object[] getChildElements(Object element) {
    for (NodeDescriptor<?> d = myBaseDescriptor; d.getParentDescriptor() != null; d = d.getParentDescriptor()) {
      if (d.getParentDescriptor() == element) return new Object[]{d};
    }
    return buildChildren((HierarchyNodeDescriptor)element);
  }

  @Override
  public Object getParentElement(Object element) {
    return element instanceof NodeDescriptor ? ((NodeDescriptor<?>)element).getParentDescriptor() : null;
  }
}
