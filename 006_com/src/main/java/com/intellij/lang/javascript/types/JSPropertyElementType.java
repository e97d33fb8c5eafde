package com.intellij.lang.javascript.types;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSCompositeElementType;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.impl.JSPropertyImpl;

/**
 * The node type of a property of an object literal or destructuring pattern; JSElementTypes collects every such type.
 */
public class JSPropertyElementType extends JSCompositeElementType {
  public JSPropertyElementType() {
    super("PROPERTY");
  }

  @Override
  public JSElement construct(ASTNode node) {
    // a property of a destructuring pattern is a destructuring property
    ASTNode parent = node.getTreeParent();
    if (parent != null && parent.getElementType() == com.intellij.lang.javascript.JSElementTypes.DESTRUCTURING_OBJECT) {
      return new com.intellij.lang.javascript.psi.impl.JSDestructuringPropertyImpl(node);
    }
    return new JSPropertyImpl(node);
  }
}
