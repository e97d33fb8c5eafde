/*
 * A composite SQL tree element that reports its SQL type.
 */
package com.intellij.sql.psi;

public interface SqlExpression extends SqlCompositeElement, SqlDasTypeAwareElement {
  SqlType getSqlType();
}
