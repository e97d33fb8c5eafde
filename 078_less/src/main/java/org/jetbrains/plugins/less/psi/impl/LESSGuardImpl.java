package org.jetbrains.plugins.less.psi.impl;

import com.intellij.lang.ASTNode;

/** A guard condition in parentheses after "when". */
public class LESSGuardImpl extends LessElementImpl {
  public LESSGuardImpl(ASTNode node) {
    super(node);
  }
}
