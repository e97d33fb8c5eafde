package org.jetbrains.plugins.less.psi.impl;

import com.intellij.lang.ASTNode;

/** The arguments of a mixin declaration. */
public class LESSArgumentList extends LessElementImpl {
  public LESSArgumentList(ASTNode node) {
    super(node);
  }
}
