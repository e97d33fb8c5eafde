package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.impl.CssTermTypes;
import com.intellij.psi.util.PsiTreeUtil;

/** A font family: a name (identifiers or a string); its children are the families completion offers. */
public class CssFontFamilyValue extends CssPropertyValueImpl {
  public CssFontFamilyValue() {
    super(Type.OR);
  }

  @Override
  public boolean isValueBelongs(PsiElement element) {
    CssTerm term = PsiTreeUtil.getParentOfType(element, CssTerm.class, false);
    return term != null && (term.getTermType() == CssTermTypes.IDENT || term.getTermType() == CssTermTypes.STRING);
  }
}
