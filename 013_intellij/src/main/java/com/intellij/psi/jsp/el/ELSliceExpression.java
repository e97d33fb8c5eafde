package com.intellij.psi.jsp.el;

/**
 * An index "a[b]": the expression indexed.
 */
public interface ELSliceExpression extends ELExpression {
  ELExpression getFrom();
}
