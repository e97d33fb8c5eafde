/*
 * Wraps a parsed class node, using JSClassBase for all of its behaviour.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.ecmal4.impl.JSClassBase;

public class JSClassImpl extends JSClassBase {
  public JSClassImpl(ASTNode node) {
    super(node);
  }
}
