/*
 * Collects the selector suffix children in order. PsiTreeUtil gives null when there are none, and
 * that null is turned into the shared empty array.
 */
package com.intellij.psi.css.impl;

import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.util.PsiTreeUtil;

/** The suffixes glued to a simple selector. */
final class CssSelectorSuffixListImpl extends CssElementImpl {
  CssSelectorSuffixListImpl() {
    super(CssElementTypes.CSS_SELECTOR_SUFFIX_LIST);
  }

  public CssSelectorSuffix[] getSuffixes() {
    CssSelectorSuffix[] suffixes = PsiTreeUtil.getChildrenOfType(this, CssSelectorSuffix.class);
    return suffixes != null ? suffixes : CssSelectorSuffix.EMPTY_ARRAY;
  }
}
