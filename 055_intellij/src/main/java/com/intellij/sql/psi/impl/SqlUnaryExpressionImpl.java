/*
 * Models a unary SQL expression whose result type depends on its operator token. The operator is
 * found by scanning the direct children for the first non-expression SQL token.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlUnaryExpression;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlUnaryExpressionImpl extends SqlExpressionImpl implements SqlUnaryExpression {
  public SqlUnaryExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlUnaryExpression(this);
  }

  @Override
  @NotNull
  public SqlType getSqlType() {
    SqlTokenType sign = getOpSign();
    SqlExpression operand = getOperand();
    // A missing operand counts as UNKNOWN; the operand type is used only by the sign branch.
    SqlType type = operand != null ? operand.getSqlType() : SqlType.UNKNOWN;
    if (sign == SqlTokens.SQL_NOT || sign == SqlTokens.SQL_EXISTS || sign == SqlTokens.SQL_UNIQUE || 
        sign == SqlTokens.SQL_IS || sign == SqlTokens.SQL_OP_NOT2) {
      return SqlType.BOOLEAN;
    }
    else if (sign == SqlTokens.SQL_OP_PLUS || sign == SqlTokens.SQL_OP_MINUS) {
      // For example, -1.5 with a REAL operand stays REAL, while any other operand type, including
      // UNKNOWN, becomes INTEGER.
      return type == SqlType.REAL ? type : SqlType.INTEGER;
    }
    // Any other operator falls back to the inherited expression type.
    return super.getSqlType();
  }

  @Override
  @NotNull
  public SqlTokenType getOpSign() {
    ASTNode astNode = getOpSignElement().getNode();
    assert astNode != null;
    // The cast holds because getOpSignElement returns only elements whose type is SqlTokenType.
    return (SqlTokenType)astNode.getElementType();
  }

  @Override
  @NotNull
  public PsiElement getOpSignElement() {
    // Children are scanned in order, skipping whitespace and comments, and an AssertionError is
    // thrown when no operator token is present.
    ASTNode[] children = getNode().getChildren(null);
    for (ASTNode child : children) {
      IElementType elementType = child.getElementType();
      if (elementType == TokenType.WHITE_SPACE || SqlTokens.COMMENT_TOKENS.contains(elementType)) continue;
      if (elementType instanceof SqlTokenType) {
        PsiElement psi = child.getPsi();
        if (!(psi instanceof SqlExpression)) {
          return psi;
        }
      }
    }
    throw new AssertionError("no opsign found");
  }

  public SqlExpression getOperand() {
    return findChildByClass(SqlExpression.class);
  }
}
