package com.intellij.spring.el.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

/**
 * One name of a qualified type name in T(…) or new; the qualified type holds the class references.
 */
public class SpringELIdentifier extends ASTWrapperPsiElement {
  public SpringELIdentifier(ASTNode node) {
    super(node);
  }
}
