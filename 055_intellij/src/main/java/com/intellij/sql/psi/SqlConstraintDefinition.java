package com.intellij.sql.psi;

import com.intellij.openapi.util.Key;

/**
 * A constraint on a column or table: NOT NULL, NULL, CHECK and the others.
 */
public interface SqlConstraintDefinition extends SqlDefinition {
  /** The expression a CHECK constraint tests. */
  Key<SqlExpression> CHECK_EXPRESSION = Key.create("CHECK_EXPRESSION");

  enum Type {NOT_NULL, NULLABLE, CHECK, OTHER}

  Type getConstraintType();

  /** The table of the constraint: its column's, else its statement's. */
  default com.intellij.persistence.database.DatabaseTableLongInfo getTable() {
    SqlColumnDefinition column = com.intellij.psi.util.PsiTreeUtil.getParentOfType(this, SqlColumnDefinition.class);
    if (column != null) return column.getTable();
    SqlStatement statement = com.intellij.psi.util.PsiTreeUtil.getParentOfType(this, SqlStatement.class);
    return statement instanceof com.intellij.persistence.database.DatabaseTableLongInfo ? (com.intellij.persistence.database.DatabaseTableLongInfo)statement : null;
  }

  /** The columns of the constraint: its column's name on a column, else none. */
  default SqlColumnsRef getColumnsRef() {
    SqlColumnDefinition column = com.intellij.psi.util.PsiTreeUtil.getParentOfType(this, SqlColumnDefinition.class);
    return () -> column == null ? com.intellij.util.containers.JBIterable.empty() : com.intellij.util.containers.JBIterable.of(column.getName());
  }

  <T> T getConstraintParameter(Key<T> parameter);
}
