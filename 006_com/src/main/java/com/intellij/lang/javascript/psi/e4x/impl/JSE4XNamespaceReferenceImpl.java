/*
 * Reference-expression PSI that adds nothing to JSReferenceExpressionImpl; only its class tells
 * these nodes apart.
 */
package com.intellij.lang.javascript.psi.e4x.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.impl.JSReferenceExpressionImpl;

public class JSE4XNamespaceReferenceImpl extends JSReferenceExpressionImpl {
  public JSE4XNamespaceReferenceImpl(ASTNode node) {
    super(node);
  }
}
