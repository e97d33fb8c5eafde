package com.intellij.psi.css.impl.util.references;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReferenceBase;

/** An identifier of a value: it names itself (keywords need no target). */
public class CssIdentifierReference extends PsiReferenceBase<PsiElement> {
  public CssIdentifierReference(PsiElement element) {
    super(element, true);
  }

  @Override
  public PsiElement resolve() {
    return getElement();
  }
}
