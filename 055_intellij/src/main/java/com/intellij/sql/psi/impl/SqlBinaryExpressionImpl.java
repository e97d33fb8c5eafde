/*
 * Reads a binary expression's operands and operator from its children and infers its type from the
 * operator, falling back to the operands' types. The left operand is the first expression child
 * and the right is the next expression sibling after it. The operator is found by walking forward
 * from the left operand.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlBinaryExpression;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * Two operands and the operator between them: a comparison or logical operator gives a boolean, "||" a string, any
 * other the type of its operands.
 */
public class SqlBinaryExpressionImpl extends SqlExpressionImpl implements SqlBinaryExpression {
  /**
   * These operators give a boolean whatever their operands are: comparisons, AND, OR, NOT, LIKE,
   * IN, BETWEEN and IS.
   */
  private static final TokenSet BOOLEAN_OPS = TokenSet.create(
    SqlTokens.SQL_OP_EQ, SqlTokens.SQL_OP_NEQ, SqlTokens.SQL_OP_NEQ2, SqlTokens.SQL_OP_NEQ3, SqlTokens.SQL_OP_LT, SqlTokens.SQL_OP_GT,
    SqlTokens.SQL_OP_LE, SqlTokens.SQL_OP_GE, SqlTokens.SQL_OP_NULLSAFE_EQ, SqlTokens.SQL_OP_EQEQ, SqlTokens.SQL_OP_LOGICAL_AND,
    SqlTokens.SQL_AND, SqlTokens.SQL_OR, SqlTokens.SQL_NOT, SqlTokens.SQL_LIKE, SqlTokens.SQL_IN, SqlTokens.SQL_BETWEEN, SqlTokens.SQL_IS);

  public SqlBinaryExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlBinaryExpression(this);
  }

  @Override
  public SqlExpression getLOperand() {
    return findChildByClass(SqlExpression.class);
  }

  @Override
  public SqlExpression getROperand() {
    // Null when no expression follows the left operand.
    return PsiTreeUtil.getNextSiblingOfType(getLOperand(), SqlExpression.class);
  }

  /** The first element after the left operand that is neither white space, a comment nor an expression. */
  @Override
  public PsiElement getOpSignElement() {
    // Starting at the left operand itself does no harm, because it is an expression and is
    // skipped. The first sibling after it that is not skipped is taken as the operator.
    for (PsiElement child = getLOperand(); child != null; child = child.getNextSibling()) {
      IElementType type = child.getNode().getElementType();
      if (child instanceof SqlExpression || type == TokenType.WHITE_SPACE || SqlTokens.COMMENT_TOKENS.contains(type)) continue;
      return child;
    }
    return null;
  }

  @Override
  public IElementType getOpSign() {
    PsiElement sign = getOpSignElement();
    return sign == null ? null : sign.getNode().getElementType();
  }

  @NotNull
  @Override
  public SqlType getSqlType() {
    IElementType sign = getOpSign();
    if (BOOLEAN_OPS.contains(sign)) return SqlType.BOOLEAN;
    if (sign == SqlTokens.SQL_OP_CONCAT) return SqlType.STRING;
    SqlExpression left = getLOperand();
    SqlExpression right = getROperand();
    SqlType type = left == null ? SqlType.UNKNOWN : left.getSqlType();
    // The right operand's type wins when the left's is unknown, or to widen an integer to a real.
    // For 1 + 2.5 the left is INTEGER and the right is REAL, so the result is REAL. For 2.5 + 1
    // the result stays REAL from the left.
    if (right != null && (type == SqlType.UNKNOWN || type == SqlType.INTEGER && right.getSqlType() == SqlType.REAL)) {
      return right.getSqlType();
    }
    return type;
  }
}
