/*
 * PSI element for a dom selector node, with only the behavior of the AST wrapper.
 */
package com.intellij.thymeleaf.lang.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

public class ThymesTemplateDomSelectorImpl extends ASTWrapperPsiElement {
  public ThymesTemplateDomSelectorImpl(ASTNode node) {
    super(node);
  }
}
