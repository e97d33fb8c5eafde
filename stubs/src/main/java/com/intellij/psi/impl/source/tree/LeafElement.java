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
}
