/*
 * Wraps the ARGUMENT_LIST node of a call; getArguments returns its direct expression children in
 * order, without the parentheses and commas.
 */
package com.intellij.freemarker.psi;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;

/**
 * The parenthesized arguments of a call.
 */
public class FtlArgumentList extends FtlCompositeElement {
  public FtlArgumentList(@NotNull ASTNode astNode) {
    super(astNode);
  }

  public FtlExpression[] getArguments() {
    return findChildrenByClass(FtlExpression.class);
  }
}
