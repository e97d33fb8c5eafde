/*
 * PSI element for a template selection expression node, with only the behavior of the AST wrapper.
 */
package com.intellij.thymeleaf.lang.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

public class ThymesTemplateTemplateSelectionExpressionImpl extends ASTWrapperPsiElement {
  public ThymesTemplateTemplateSelectionExpressionImpl(ASTNode node) {
    super(node);
  }
}
