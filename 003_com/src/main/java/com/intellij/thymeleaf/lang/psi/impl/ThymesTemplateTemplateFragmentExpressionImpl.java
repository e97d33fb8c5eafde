/*
 * PSI element for a template fragment expression node, with only the behavior of the AST wrapper.
 */
package com.intellij.thymeleaf.lang.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

public class ThymesTemplateTemplateFragmentExpressionImpl extends ASTWrapperPsiElement {
  public ThymesTemplateTemplateFragmentExpressionImpl(ASTNode node) {
    super(node);
  }
}
