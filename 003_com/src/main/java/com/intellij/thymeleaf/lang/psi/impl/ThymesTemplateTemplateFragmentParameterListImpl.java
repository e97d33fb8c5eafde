/*
 * PSI element for a template fragment parameter list node, with only the behavior of the AST
 * wrapper.
 */
package com.intellij.thymeleaf.lang.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

public class ThymesTemplateTemplateFragmentParameterListImpl extends ASTWrapperPsiElement {
  public ThymesTemplateTemplateFragmentParameterListImpl(ASTNode node) {
    super(node);
  }
}
