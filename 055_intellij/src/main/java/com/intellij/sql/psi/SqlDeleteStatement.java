/*
 * A DELETE statement: a DML statement with no members of its own.
 */
package com.intellij.sql.psi;

public interface SqlDeleteStatement extends SqlDmlStatement {
}
