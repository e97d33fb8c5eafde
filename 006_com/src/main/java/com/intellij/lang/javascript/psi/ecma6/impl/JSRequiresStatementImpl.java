/*
 * Statement PSI that adds nothing to JSStatementImpl; only its class tells these nodes apart.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.impl.JSStatementImpl;

public class JSRequiresStatementImpl extends JSStatementImpl {
  public JSRequiresStatementImpl(ASTNode node) {
    super(node);
  }
}
