/*
 * A package statement node whose qualified name is the text of its first reference expression,
 * such as a.b.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.ecmal4.JSPackageStatement;

public class JSPackageStatementImpl extends JSStubElementImpl<com.intellij.psi.stubs.StubElement> implements JSPackageStatement {
  public JSPackageStatementImpl(ASTNode node) {
    super(node);
  }

  @Override
  public String getQualifiedName() {
    ASTNode name = getNode().findChildByType(com.intellij.lang.javascript.JSElementTypes.REFERENCE_EXPRESSION);
    // An unnamed package yields "", which getQName treats as no prefix.
    return name == null ? "" : name.getText();
  }
}
