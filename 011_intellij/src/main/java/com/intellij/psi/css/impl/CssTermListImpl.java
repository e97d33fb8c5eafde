/*
 * PSI node for a value's term list. getTerms gathers its children of the term type, in order.
 */
package com.intellij.psi.css.impl;

import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermList;

/** The terms of a value, with their separators. */
final class CssTermListImpl extends CssElementImpl implements CssTermList {
  CssTermListImpl() {
    super(CssElementTypes.CSS_TERM_LIST);
  }

  @Override
  public CssTerm[] getTerms() {
    return getChildrenAsPsiElements(CssElementTypes.CSS_TERM, count -> new CssTerm[count]);
  }
}
