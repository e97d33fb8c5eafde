/*
 * PSI element for an el expression node, with only the behavior of the AST wrapper.
 */
package com.intellij.thymeleaf.lang.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

public class ThymesTemplateElExpressionImpl extends ASTWrapperPsiElement {
  public ThymesTemplateElExpressionImpl(ASTNode node) {
    super(node);
  }
}
