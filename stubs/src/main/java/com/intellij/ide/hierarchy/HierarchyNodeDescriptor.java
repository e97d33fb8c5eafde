// Stand-in for the host's hierarchy node: the element it shows and whether it is the hierarchy's base.
package com.intellij.ide.hierarchy;

import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public class HierarchyNodeDescriptor extends NodeDescriptor<PsiElement> {
  private final PsiElement myElement;
  private final boolean myIsBase;

  protected HierarchyNodeDescriptor(Project project, NodeDescriptor parentDescriptor, PsiElement element, boolean isBase) {
    super(project, parentDescriptor);
    myElement = element;
    myIsBase = isBase;
  }

  @Override
  public PsiElement getElement() {
    return myElement;
  }

  public PsiElement getPsiElement() {
    return myElement;
  }

  public boolean isBase() {
    return myIsBase;
  }
}
