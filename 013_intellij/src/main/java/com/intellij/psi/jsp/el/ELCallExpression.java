package com.intellij.psi.jsp.el;

/**
 * A call: the method or function named by a variable, and its arguments.
 */
public interface ELCallExpression extends ELExpression {
  ELVariable getMethod();

  ELParameterList getParameterList();

  String getFunctionName();
}
