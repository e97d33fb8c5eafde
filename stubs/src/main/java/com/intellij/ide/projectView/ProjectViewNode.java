// Stand-in for the host's project view node: a tree node with the view's settings that says which files it holds.
package com.intellij.ide.projectView;

import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Collection;
import java.util.Collections;

public abstract class ProjectViewNode<Value> extends AbstractTreeNode<Value> {
  private final ViewSettings mySettings;

  protected ProjectViewNode(Project project, Value value, ViewSettings viewSettings) {
    super(project, value);
    mySettings = viewSettings;
  }

  public final ViewSettings getSettings() {
    return mySettings;
  }

  public abstract boolean contains(VirtualFile file);

  public Collection<VirtualFile> getRoots() {
    return Collections.emptyList();
  }

  public VirtualFile getVirtualFile() {
    return null;
  }
}
