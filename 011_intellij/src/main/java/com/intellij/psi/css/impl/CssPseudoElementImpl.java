/*
 * Pseudo element node built on the shared pseudo selector base.
 */
package com.intellij.psi.css.impl;

final class CssPseudoElementImpl extends CssPseudoSelectorBase {
  CssPseudoElementImpl() {
    super(CssElementTypes.CSS_PSEUDO_ELEMENT);
  }
}
