package com.intellij.spring.el.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.impl.source.jsp.el.impl.ELExpressionHolderImpl;

/**
 * The expressions of a SpEL text.
 */
public class SpringELExpressionHolder extends ELExpressionHolderImpl {
  public SpringELExpressionHolder(ASTNode node) {
    super(node);
  }
}
