/*
 * PSI for a use-namespace directive, built from a node. getName returns null, so the inherited
 * name lookup never names it.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.ecmal4.JSUseNamespaceDirective;

public class JSUseNamespaceDirectiveImpl extends JSStubElementImpl<com.intellij.psi.stubs.StubElement> implements JSUseNamespaceDirective {
  public JSUseNamespaceDirectiveImpl(ASTNode node) {
    super(node);
  }

  @Override
  public String getName() {
    return null;
  }
}
