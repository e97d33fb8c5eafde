package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiNamedElement;
import com.intellij.ui.treeStructure.SimpleNode;

/**
 * A class (or member) that declares a JSF element by an annotation, labelled with its name and, for a class, its
 * qualified name as the suffix.
 */
public class AnnotatedMembersNode<T extends PsiMember> extends JsfModelElementNode<T> {
  public AnnotatedMembersNode(Module module, T member, SimpleNode parent) {
    super(module.getProject(), parent, member);
  }

  @Override
  public boolean isValid() {
    return getModelElement().isValid();
  }

  @Override
  protected String getActualNodeName() {
    return getModelElement() instanceof PsiNamedElement ? ((PsiNamedElement)getModelElement()).getName() : null;
  }

  @Override
  protected String getNodeTextExt() {
    return getModelElement() instanceof PsiClass ? ((PsiClass)getModelElement()).getQualifiedName() : null;
  }
}
