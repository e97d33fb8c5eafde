// Stand-in for the host's error node: an ERROR_ELEMENT composite carrying its message, its own PSI (parent, siblings and children from the tree), of its parent's language.
package com.intellij.psi.impl.source.tree;

import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.TokenType;

public class PsiErrorElementImpl extends CompositePsiElement implements PsiErrorElement {
  private final String myErrorDescription;

  public PsiErrorElementImpl(String errorDescription) {
    super(TokenType.ERROR_ELEMENT);
    myErrorDescription = errorDescription;
  }

  /** The language of the tree the error stands in. */
  @Override
  public com.intellij.lang.Language getLanguage() {
    com.intellij.psi.PsiElement parent = getParent();
    return parent != null ? parent.getLanguage() : super.getLanguage();
  }

  @Override
  public String getErrorDescription() {
    return myErrorDescription;
  }
}
