/*
 * Plain PSI wrapper for an interpolation node; it adds no behaviour of its own.
 */
package org.jetbrains.plugins.less.psi.impl;

import com.intellij.lang.ASTNode;

/** "%(format, arguments)". */
public class LESSInterpolationImpl extends LessElementImpl {
  public LESSInterpolationImpl(ASTNode node) {
    super(node);
  }
}
