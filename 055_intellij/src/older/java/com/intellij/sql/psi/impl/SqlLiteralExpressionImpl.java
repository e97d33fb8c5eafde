/*
 * Works out the SQL type of a literal node. The node's composite element type picks the type, with
 * one exception: a numeric literal is split further by looking at its child tokens. A node of none
 * of the listed kinds counts as boolean when it holds a TRUE or FALSE token.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;

import org.jetbrains.annotations.NotNull;

/**
 * A literal value; its type follows from the kind of literal.
 */
public class SqlLiteralExpressionImpl extends SqlExpressionImpl {
  public SqlLiteralExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @NotNull
  @Override
  public SqlType getSqlType() {
    IElementType type = getNode().getElementType();
    if (type == SqlCompositeElementTypes.SQL_NUMERIC_LITERAL) {
      // A numeric literal with an integer token child is INTEGER; every other numeric literal is
      // REAL.
      return getNode().findChildByType(SqlTokens.SQL_INTEGER_TOKEN) != null ? SqlType.INTEGER : SqlType.REAL;
    }
    if (type == SqlCompositeElementTypes.SQL_STRING_LITERAL) return SqlType.STRING;
    if (type == SqlCompositeElementTypes.SQL_DATE_LITERAL) return SqlType.DATE;
    if (type == SqlCompositeElementTypes.SQL_TIME_LITERAL) return SqlType.TIME;
    if (type == SqlCompositeElementTypes.SQL_TIMESTAMP_LITERAL) return SqlType.TIMESTAMP;
    if (type == SqlCompositeElementTypes.SQL_INTERVAL_LITERAL) return SqlType.INTERVAL;
    if (type == SqlCompositeElementTypes.SQL_ARRAY_LITERAL) return SqlType.ARRAY;
    // This check comes only after every composite kind, so the TRUE or FALSE token child decides
    // the boolean case whatever the node's own element type is. Anything else falls through to
    // UNKNOWN.
    if (getNode().findChildByType(SqlTokens.SQL_TRUE) != null || getNode().findChildByType(SqlTokens.SQL_FALSE) != null) {
      return SqlType.BOOLEAN;
    }
    return SqlType.UNKNOWN;
  }
}
