/*
 * Wraps a generic-signature node as a plain JSElementImpl with no behaviour of its own.
 */
package com.intellij.lang.javascript.psi.ecmal4.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.impl.JSElementImpl;

public class JSGenericSignatureImpl extends JSElementImpl {
  public JSGenericSignatureImpl(ASTNode node) {
    super(node);
  }
}
