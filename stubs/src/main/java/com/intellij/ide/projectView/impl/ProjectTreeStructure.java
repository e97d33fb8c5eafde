// Stand-in for the host's project view tree structure: a root node the subclass makes once (with itself as the view settings), the children of each node as it gives them.
package com.intellij.ide.projectView.impl;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.ide.util.treeView.AbstractTreeStructure;
import com.intellij.openapi.project.Project;

public class ProjectTreeStructure extends AbstractTreeStructure implements ViewSettings {
  private final Project myProject;
  private AbstractTreeNode myRoot;

  public ProjectTreeStructure(Project project, String id) {
    myProject = project;
  }

  protected AbstractTreeNode createRoot(Project project, ViewSettings settings) {
    return null;
  }

  @Override
  public Object getRootElement() {
    if (myRoot == null) myRoot = createRoot(myProject, this);
    return myRoot;
  }

  @Override
  public Object[] getChildElements(Object element) {
    return element instanceof AbstractTreeNode ? ((AbstractTreeNode<?>)element).getChildren().toArray() : new Object[0];
  }
}
