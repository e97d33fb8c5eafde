/*
 * PSI element for a path template selector node, with only the behavior of the AST wrapper.
 */
package com.intellij.thymeleaf.lang.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

public class ThymesTemplatePathTemplateSelectorImpl extends ASTWrapperPsiElement {
  public ThymesTemplatePathTemplateSelectorImpl(ASTNode node) {
    super(node);
  }
}
