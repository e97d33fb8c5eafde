package com.intellij.freemarker.psi;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;

/**
 * An expression whose type is not worked out (operators, built-ins, literals other than strings),
 * or one in parentheses, which has the type of what it holds.
 */
public class FtlSimpleExpression extends FtlCompositeElement implements FtlExpression {
  public FtlSimpleExpression(@NotNull ASTNode astNode) {
    super(astNode);
  }

  @Override
  public FtlType getType() {
    if (getNode().getElementType() != FtlElementTypes.PARENTHESIZED_EXPRESSION) return null;
    FtlExpression inner = findChildByClass(FtlExpression.class);
    return inner == null ? null : inner.getType();
  }
}
