/*
 * An import statement node. getImportText returns the source text of its first
 * REFERENCE_EXPRESSION child, such as a.b.C, or null if there is none, and the statement itself
 * has no name.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.ecmal4.JSImportStatement;

public class JSImportStatementImpl extends JSStubElementImpl<com.intellij.psi.stubs.StubElement> implements JSImportStatement {
  public JSImportStatementImpl(ASTNode node) {
    super(node);
  }

  @Override
  public String getImportText() {
    ASTNode name = getNode().findChildByType(com.intellij.lang.javascript.JSElementTypes.REFERENCE_EXPRESSION);
    return name == null ? null : name.getText();
  }

  @Override
  public String getName() {
    return null;
  }
}
