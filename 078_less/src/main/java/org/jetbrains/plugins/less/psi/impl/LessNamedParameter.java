package org.jetbrains.plugins.less.psi.impl;

import com.intellij.lang.ASTNode;

/** "@name: value" in a mixin invocation. */
public class LessNamedParameter extends LessElementImpl {
  public LessNamedParameter(ASTNode node) {
    super(node);
  }
}
