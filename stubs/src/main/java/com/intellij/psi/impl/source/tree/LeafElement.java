// Stand-in for the host's leaf node: a token type and its text.
package com.intellij.psi.impl.source.tree;

import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

public class LeafElement extends TreeElement {
  private final CharSequence myText;

  public LeafElement(IElementType type, CharSequence text) {
    super(type);
    myText = text;
  }

  @Override
  public CharSequence getChars() {
    return myText;
  }

  @Override
  public PsiElement getPsi() {
    return this instanceof PsiElement ? (PsiElement)this : null;
  }

  /** Puts a leaf of the same type with the text in place of this one (made as ASTFactory.leaf makes one); gives it. */
  public LeafElement replaceWithText(String newText) {
    LeafElement leaf = com.intellij.lang.ASTFactory.leaf(getElementType(), newText);
    CompositeElement parent = getTreeParent();
    if (parent != null) {
      parent.replaceChild(this, leaf);
      SharedImplUtil.treeChanged(parent);
    }
    return leaf;
  }
}
