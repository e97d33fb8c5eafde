/*
 * Gives PSI access to a binary expression. The operands are the first and second expression
 * children, and the operator is either the first child that is not an operand, white space or
 * comment, or the first token from the operation set. Subclasses such as the assignment and comma
 * expressions reuse these getters.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.*;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

public class JSBinaryExpressionImpl extends JSExpressionImpl implements JSBinaryExpression {
  public JSBinaryExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(com.intellij.psi.PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSBinaryExpression(this);
    else visitor.visitElement(this);
  }

  @Override
  public JSExpression getLOperand() {
    // For a - b, the left operand is a.
    return expressionChild(0);
  }

  @Override
  public JSExpression getROperand() {
    // Null when the expression has fewer than two expression children.
    return expressionChild(1);
  }

  /** The operator between the operands: the first child that is no operand, white space or comment. */
  public PsiElement getOperator() {
    for (ASTNode child = getNode().getFirstChildNode(); child != null; child = child.getTreeNext()) {
      IElementType type = child.getElementType();
      // In a + b, a and b are skipped as expressions and the + token is returned. The result is
      // null when only operands, white space and comments are present.
      if (type != JSTokenTypes.WHITE_SPACE && !JSTokenTypes.COMMENTS.contains(type) && !(child.getPsi() instanceof JSExpression)) {
        return child.getPsi();
      }
    }
    return null;
  }

  @Override
  public IElementType getOperationSign() {
    // Uses JSElementImpl's scan for the first child in JSTokenTypes.OPERATIONS, which is a token
    // type and not a PSI node as getOperator returns.
    return operationSign();
  }
}
