/*
 * PSI element for a conditional-compile variable reference node. It adds the
 * JSConditionalCompileVariableReference interface to JSElementImpl and no behaviour of its own.
 */
package com.intellij.lang.javascript.psi.ecmal4.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.impl.JSElementImpl;
import com.intellij.lang.javascript.psi.ecmal4.JSConditionalCompileVariableReference;

public class JSConditionalCompileVariableReferenceImpl extends JSElementImpl implements JSConditionalCompileVariableReference {
  public JSConditionalCompileVariableReferenceImpl(ASTNode node) {
    super(node);
  }
}
