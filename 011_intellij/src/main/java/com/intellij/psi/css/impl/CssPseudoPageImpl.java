package com.intellij.psi.css.impl;

/** A page pseudo class: @page :first. */
final class CssPseudoPageImpl extends CssElementImpl {
  CssPseudoPageImpl() {
    super(CssElementTypes.CSS_PSEUDO_PAGE);
  }
}
