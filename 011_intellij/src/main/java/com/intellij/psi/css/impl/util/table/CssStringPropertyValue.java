/*
 * Accepts any string term. Its own text is ignored, and the element matches when it, or the term
 * around it, has the STRING term type, whatever the quoted content.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.impl.CssTermTypes;
import com.intellij.psi.util.PsiTreeUtil;

/** A string term. */
public class CssStringPropertyValue extends CssPropertyValueImpl {
  public CssStringPropertyValue(String text) {
    super(text);
  }

  @Override
  public boolean isValueBelongs(PsiElement element) {
    CssTerm term = PsiTreeUtil.getParentOfType(element, CssTerm.class, false);
    return term != null && term.getTermType() == CssTermTypes.STRING;
  }
}
