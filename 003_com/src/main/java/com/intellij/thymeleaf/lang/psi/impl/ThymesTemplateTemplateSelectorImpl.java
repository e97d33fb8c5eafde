/*
 * PSI element for a template selector node, with only the behavior of the AST wrapper.
 */
package com.intellij.thymeleaf.lang.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

public class ThymesTemplateTemplateSelectorImpl extends ASTWrapperPsiElement {
  public ThymesTemplateTemplateSelectorImpl(ASTNode node) {
    super(node);
  }
}
