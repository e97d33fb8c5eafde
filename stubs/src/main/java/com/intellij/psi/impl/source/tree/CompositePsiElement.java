// Stand-in for the host's composite node that is its own PSI element: navigation over the tree, children by type, and tree edits (add, replace, delete) done on the nodes (NodePsiElement).
package com.intellij.psi.impl.source.tree;

import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

public class CompositePsiElement extends CompositeElement implements NodePsiElement {
  protected CompositePsiElement(IElementType type) {
    super(type);
  }

  @Override
  public PsiElement getPsi() {
    return this;
  }
}
