/*
 * Models a DELETE statement whose target table is taken from its FROM clause rather than a column
 * list. It lists no target columns, and its target type is the FROM expression's type coerced into
 * a table type, or an empty table when the FROM clause or its expression is absent.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlDeleteStatement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFromClause;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SqlDeleteStatementImpl extends SqlDmlStatementImpl implements SqlDeleteStatement {
  public SqlDeleteStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlDeleteStatement(this);
  }

  @Override
  public SqlExpression getTargetExpression() {
    // Overrides the inherited lookup because a DELETE names its table inside a FROM clause, not as
    // a direct expression or column list.
    SqlFromClause fromClause = findChildByClass(SqlFromClause.class);
    return fromClause == null ? null : fromClause.getFromExpression();
  }

  @NotNull
  @Override
  public List<SqlReferenceExpression> getTargetColumnReferences() {
    // A DELETE removes whole rows, so it never names target columns.
    return Collections.emptyList();
  }

  @Override
  public SqlTableType getTargetType() {
    SqlExpression targetExpression = getTargetExpression();
    if (targetExpression == null) return SqlTableTypeBase.EMPTY_TABLE;

    SqlType exprType = targetExpression.getSqlType();
    return SqlTableTypeBase.ensureTableType(exprType, targetExpression);
  }
}
