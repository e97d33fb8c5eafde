/*
 * A stub-capable node for an include directive. It carries no name of its own, since getName
 * returns null.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.ecmal4.JSIncludeDirective;

public class JSIncludeDirectiveImpl extends JSStubElementImpl<com.intellij.psi.stubs.StubElement> implements JSIncludeDirective {
  public JSIncludeDirectiveImpl(ASTNode node) {
    super(node);
  }

  @Override
  public String getName() {
    return null;
  }
}
