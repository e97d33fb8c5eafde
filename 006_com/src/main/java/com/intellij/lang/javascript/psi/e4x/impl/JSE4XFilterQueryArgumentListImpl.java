/*
 * Argument-list PSI that inherits all behaviour from JSArgumentListImpl; only its own class tells
 * these nodes apart.
 */
package com.intellij.lang.javascript.psi.e4x.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.impl.JSArgumentListImpl;

public class JSE4XFilterQueryArgumentListImpl extends JSArgumentListImpl {
  public JSE4XFilterQueryArgumentListImpl(ASTNode node) {
    super(node);
  }
}
