/*
 * PSI node for the list of namespace declarations. CSS-aware visitors get visitNamespaceList and
 * any other visitor gets visitElement; it has no accessors of its own.
 */
package com.intellij.psi.css.impl;

import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssNamespaceList;

final class CssNamespaceListImpl extends CssElementImpl implements CssNamespaceList {
  CssNamespaceListImpl() {
    super(CssElementTypes.CSS_NAMESPACE_LIST);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof CssElementVisitor) {
      ((CssElementVisitor)visitor).visitNamespaceList(this);
    }
    else {
      visitor.visitElement(this);
    }
  }
}
