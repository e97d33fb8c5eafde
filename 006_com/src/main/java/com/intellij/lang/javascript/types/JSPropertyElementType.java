package com.intellij.lang.javascript.types;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSCompositeElementType;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.impl.JSPropertyImpl;

/**
 * The node type of a property of an object literal; JSElementTypes collects every such type.
 */
public class JSPropertyElementType extends JSCompositeElementType {
  public JSPropertyElementType() {
    super("PROPERTY");
  }

  @Override
  public JSElement construct(ASTNode node) {
    return new JSPropertyImpl(node);
  }
}
