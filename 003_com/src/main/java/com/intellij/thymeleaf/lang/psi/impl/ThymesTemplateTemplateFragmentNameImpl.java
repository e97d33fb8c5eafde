/*
 * PSI element for a template fragment name node, with only the behavior of the AST wrapper.
 */
package com.intellij.thymeleaf.lang.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

public class ThymesTemplateTemplateFragmentNameImpl extends ASTWrapperPsiElement {
  public ThymesTemplateTemplateFragmentNameImpl(ASTNode node) {
    super(node);
  }
}
