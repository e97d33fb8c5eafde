/*
 * Expression PSI that adds nothing to JSExpressionImpl; only its class tells these nodes apart.
 */
package com.intellij.lang.javascript.psi.e4x.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.impl.JSExpressionImpl;

public class JSXmlLiteralExpressionImpl extends JSExpressionImpl {
  public JSXmlLiteralExpressionImpl(ASTNode node) {
    super(node);
  }
}
