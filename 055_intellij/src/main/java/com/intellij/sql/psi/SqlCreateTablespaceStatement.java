/*
 * A CREATE TABLESPACE statement; it adds no members to SqlCreateStatement.
 */
package com.intellij.sql.psi;

public interface SqlCreateTablespaceStatement extends SqlCreateStatement {
}
