/*
 * Types a table expression by the expression inside its FROM clause, and the result is always a
 * table type.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFromClause;
import com.intellij.sql.psi.SqlTableExpression;
import com.intellij.sql.psi.SqlTableType;

import org.jetbrains.annotations.NotNull;

/**
 * FROM and the clauses after it (WHERE, GROUP BY, HAVING): the rows of what FROM reads.
 */
public class SqlTableExpressionImpl extends SqlExpressionImpl implements SqlTableExpression {
  public SqlTableExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public SqlFromClause getFromClause() {
    return findChildByClass(SqlFromClause.class);
  }

  @NotNull
  @Override
  public SqlTableType getSqlType() {
    SqlFromClause fromClause = getFromClause();
    SqlExpression from = fromClause == null ? null : fromClause.getFromExpression();
    // With no FROM clause, or no expression in it, the type is the empty table. Otherwise the
    // expression's type is passed to ensureTableType together with the expression.
    return from == null ? SqlTableTypeBase.EMPTY_TABLE : SqlTableTypeBase.ensureTableType(from.getSqlType(), from);
  }
}
