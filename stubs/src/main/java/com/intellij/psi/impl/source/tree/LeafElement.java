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

  /** Puts a leaf of the same type with the text in place of this one (made by the language's node factory); gives it. */
  public LeafElement replaceWithText(String newText) {
    com.intellij.lang.ASTFactory factory = com.intellij.lang.LanguageASTFactory.INSTANCE.forLanguage(getElementType().getLanguage());
    LeafElement leaf = factory == null ? null : factory.createLeaf(getElementType(), newText);
    if (leaf == null) leaf = new LeafPsiElement(getElementType(), newText);
    CompositeElement parent = getTreeParent();
    if (parent != null) {
      parent.replaceChild(this, leaf);
      SharedImplUtil.treeChanged(parent);
    }
    return leaf;
  }
}
