package com.intellij.freemarker.psi;

import com.intellij.freemarker.psi.variables.FtlPsiType;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiType;

import org.jetbrains.annotations.NotNull;

/**
 * An expression whose type is not worked out (operators, built-ins, lists, hashes), a number
 * literal (a whole number is an int), or one in parentheses, which has the type of what it holds.
 */
public class FtlSimpleExpression extends FtlCompositeElement implements FtlExpression {
  public FtlSimpleExpression(@NotNull ASTNode astNode) {
    super(astNode);
  }

  @Override
  public FtlType getType() {
    ASTNode first = getNode().getFirstChildNode();
    if (first == getNode().getLastChildNode() && first.getElementType() == FtlElementTypes.NUMBER && first.getText().indexOf('.') < 0) {
      return FtlPsiType.wrap(PsiType.INT);
    }
    if (getNode().getElementType() != FtlElementTypes.PARENTHESIZED_EXPRESSION) return null;
    FtlExpression inner = findChildByClass(FtlExpression.class);
    return inner == null ? null : inner.getType();
  }
}
