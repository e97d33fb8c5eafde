// Stand-in for the host's lazily parsed node that is its own PSI element: as CompositePsiElement (NodePsiElement), over a node whose children are parsed when first asked for.
package com.intellij.psi.impl.source.tree;

import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

public class LazyParseablePsiElement extends LazyParseableElement implements NodePsiElement {
  protected LazyParseablePsiElement(IElementType type, CharSequence text) {
    super(type, text);
  }

  @Override
  public PsiElement getPsi() {
    return this;
  }
}
