/*
 * Base for statement PSI elements; it only adds the JSStatement interface to JSElementImpl.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSStatement;

public class JSStatementImpl extends JSElementImpl implements JSStatement {
  public JSStatementImpl(ASTNode node) {
    super(node);
  }
}
