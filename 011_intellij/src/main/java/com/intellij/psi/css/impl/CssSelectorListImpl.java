/*
 * PSI node for comma-separated selectors. getSelectors returns its selector children, or the
 * shared empty array when there are none.
 */
package com.intellij.psi.css.impl;

import com.intellij.psi.css.CssSelector;
import com.intellij.psi.css.CssSelectorList;

final class CssSelectorListImpl extends CssElementImpl implements CssSelectorList {
  CssSelectorListImpl() {
    super(CssElementTypes.CSS_SELECTOR_LIST);
  }

  @Override
  public CssSelector[] getSelectors() {
    return getChildrenAsPsiElements(CssElementTypes.CSS_SELECTOR, count -> count == 0 ? CssSelector.EMPTY_ARRAY : new CssSelector[count]);
  }
}
