/*
 * A namespace declaration node. Its qualified name is built by JSPsiImplUtils.getQName from its
 * own name and the enclosing package or class.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.ecmal4.JSNamespaceDeclaration;

public class JSNamespaceDeclarationImpl extends JSStubElementImpl<com.intellij.psi.stubs.StubElement> implements JSNamespaceDeclaration {
  public JSNamespaceDeclarationImpl(ASTNode node) {
    super(node);
  }

  @Override
  public String getQualifiedName() {
    return JSPsiImplUtils.getQName(this);
  }
}
