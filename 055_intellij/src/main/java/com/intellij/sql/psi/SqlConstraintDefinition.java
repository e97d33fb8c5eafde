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

  <T> T getConstraintParameter(Key<T> parameter);
}
