/*
 * Pseudo class node on the shared pseudo selector base, setting only its element type.
 */
package com.intellij.psi.css.impl;

import com.intellij.psi.css.CssPseudoClass;

final class CssPseudoClassImpl extends CssPseudoSelectorBase implements CssPseudoClass {
  CssPseudoClassImpl() {
    super(CssElementTypes.CSS_PSEUDO_CLASS);
  }
}
