package com.intellij.psi.css.resolve;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReferenceBase;

/** A soft reference to a class or id of markup for a dialect whose selectors resolve to nothing. */
public class CssStyleReferenceStub extends PsiReferenceBase<PsiElement> {
  public CssStyleReferenceStub(PsiElement element, TextRange range) {
    super(element, range, true);
  }

  @Override
  public PsiElement resolve() {
    return null;
  }

  @Override
  public Object[] getVariants() {
    return new Object[0];
  }
}
