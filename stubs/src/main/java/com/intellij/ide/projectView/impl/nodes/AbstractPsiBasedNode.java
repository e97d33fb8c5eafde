// Stand-in for the host's project view node of a PSI element: children and presentation come from the subclass's implementations.
package com.intellij.ide.projectView.impl.nodes;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ProjectViewNode;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import java.util.Collection;

public abstract class AbstractPsiBasedNode<Value> extends ProjectViewNode<Value> {
  protected AbstractPsiBasedNode(Project project, Value value, ViewSettings viewSettings) {
    super(project, value, viewSettings);
  }

  protected abstract PsiElement extractPsiFromValue();

  protected abstract Collection<AbstractTreeNode> getChildrenImpl();

  protected abstract void updateImpl(PresentationData data);

  @Override
  public Collection<? extends AbstractTreeNode> getChildren() {
    // Unlike the host, which gives no children when the value's PSI element is null or invalid,
    // this stub always calls getChildrenImpl.
    return getChildrenImpl();
  }

  @Override
  protected void update(PresentationData presentation) {
    updateImpl(presentation);
  }

  protected boolean hasProblemFileBeneath() {
    return false;
  }
}
