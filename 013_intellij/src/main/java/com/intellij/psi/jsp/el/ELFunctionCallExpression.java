package com.intellij.psi.jsp.el;

/**
 * A namespace function call "ns:f(x)".
 */
public interface ELFunctionCallExpression extends ELCallExpression {
  ELVariable getNamespace();

  ELParameterList getELParameterList();
}
