/*
 * A variable node for a local declaration, inheriting everything from JSVariableImpl.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSLocalVariable;

public class JSLocalVariableImpl extends JSVariableImpl implements JSLocalVariable {
  public JSLocalVariableImpl(ASTNode node) {
    super(node);
  }
}
