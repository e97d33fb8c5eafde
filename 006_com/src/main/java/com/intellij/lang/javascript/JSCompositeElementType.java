package com.intellij.lang.javascript;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.impl.JSElementImpl;

/**
 * A node type of the JavaScript tree that is no stub; construct makes its PSI.
 */
public class JSCompositeElementType extends JSElementType {
  public JSCompositeElementType(String debugName) {
    super(debugName);
  }

  /** Types without a PSI class of their own: a spread ("...x") is an expression, the others plain elements. */
  public JSElement construct(ASTNode node) {
    if ("SPREAD_EXPRESSION".equals(toString())) return new com.intellij.lang.javascript.psi.impl.JSExpressionImpl(node);
    return new JSElementImpl(node);
  }
}
