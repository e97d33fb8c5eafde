package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSDestructuringProperty;

/**
 * A property of an object destructuring pattern: the property node of a destructuring object.
 */
public class JSDestructuringPropertyImpl extends JSPropertyImpl implements JSDestructuringProperty {
  public JSDestructuringPropertyImpl(ASTNode node) {
    super(node);
  }
}
