/*
 * PSI element for a template name node, with only the behavior of the AST wrapper.
 */
package com.intellij.thymeleaf.lang.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

public class ThymesTemplateTemplateNameImpl extends ASTWrapperPsiElement {
  public ThymesTemplateTemplateNameImpl(ASTNode node) {
    super(node);
  }
}
