package com.intellij.psi.jsp.el;

/**
 * A call "a.b(x)" or "b(x)": the called expression, its qualifier and the parameter list.
 */
public interface ELMethodCallExpression extends ELCallExpression {
  ELExpression getELExpression();

  ELParameterList getELParameterList();

  ELExpression getQualifier();
}
