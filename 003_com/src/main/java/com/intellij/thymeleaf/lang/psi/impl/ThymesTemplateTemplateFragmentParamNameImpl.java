/*
 * PSI element for a template fragment param name node, with only the behavior of the AST wrapper.
 */
package com.intellij.thymeleaf.lang.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

public class ThymesTemplateTemplateFragmentParamNameImpl extends ASTWrapperPsiElement {
  public ThymesTemplateTemplateFragmentParamNameImpl(ASTNode node) {
    super(node);
  }
}
