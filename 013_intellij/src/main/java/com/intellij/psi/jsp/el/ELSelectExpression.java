package com.intellij.psi.jsp.el;

import java.util.List;

/**
 * A property selection "a.b": the expression selected from and the field.
 */
public interface ELSelectExpression extends ELExpression {
  List<ELExpression> getELExpressionList();

  ELExpression getFrom();

  ELVariable getField();
}
