/*
 * A CREATE TYPE statement, giving the table type it defines.
 */
package com.intellij.sql.psi;

public interface SqlCreateTypeStatement extends SqlCreateStatement {
  SqlTableType getSqlType();
}
