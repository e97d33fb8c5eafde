package com.intellij.lang.javascript;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.impl.JSElementImpl;

/**
 * A node type of the JavaScript tree that is no stub; construct makes its PSI.
 */
public class JSCompositeElementType extends JSElementType {
  public JSCompositeElementType(String debugName) {
    super(debugName);
  }

  public JSElement construct(ASTNode node) {
    return new JSElementImpl(node);
  }
}
