package com.intellij.lang.javascript.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiNamedElement;

public interface JSNamedElement extends PsiNamedElement, JSElement {
  @Override
  default String getName() {
    return null;
  }

  /** The node holding the name, or null. */
  default ASTNode findNameIdentifier() {
    return null;
  }
}
