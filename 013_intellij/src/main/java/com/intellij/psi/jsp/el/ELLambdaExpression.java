package com.intellij.psi.jsp.el;

import java.util.List;

/**
 * A lambda "x -> e" or "(x, y) -> e".
 */
public interface ELLambdaExpression extends ELExpression {
  List<ELVariable> getVariables();
}
