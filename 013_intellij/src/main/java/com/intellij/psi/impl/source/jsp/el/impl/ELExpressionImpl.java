package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.lang.ASTNode;

/**
 * An EL expression node of a dialect's own type, with the common expression behaviour.
 */
public class ELExpressionImpl extends ELExpressionBase {
  public ELExpressionImpl(ASTNode node) {
    super(node);
  }
}
