/*
 * Wrapper for an interpolation node, with only LessElementImpl's behaviour.
 */
package org.jetbrains.plugins.less.psi.impl;

import com.intellij.lang.ASTNode;

/** "@{name}". */
public class LessVariableInterpolationImpl extends LessElementImpl {
  public LessVariableInterpolationImpl(ASTNode node) {
    super(node);
  }
}
