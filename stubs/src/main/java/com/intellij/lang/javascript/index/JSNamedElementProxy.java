// Stand-in for the JavaScript plug-in's PSI proxy of an indexed symbol (symbol index not rebuilt): its index item.
package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.psi.PsiElement;

public interface JSNamedElementProxy extends JSNamedElement {
  JSNamedElementIndexItem getIndexItem();

  default JSNamedElementIndexItemBase.NamedItemType getType() {
    return getIndexItem().getType();
  }

  default PsiElement getElement() {
    return null;
  }

  default PsiElement getMirrorElement() {
    return null;
  }
}
