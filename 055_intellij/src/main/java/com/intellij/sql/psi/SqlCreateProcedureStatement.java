/*
 * A CREATE PROCEDURE statement; it adds no members to SqlCreateStatement.
 */
package com.intellij.sql.psi;

public interface SqlCreateProcedureStatement extends SqlCreateStatement {
}
