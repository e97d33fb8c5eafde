/*
 * A statement naming a database through one reference expression.
 */
package com.intellij.sql.psi;

public interface SqlUseDatabaseStatement extends SqlStatement {
  SqlReferenceExpression getNameElement();
}
