/*
 * A DECLARE statement; it adds no members to SqlStatement.
 */
package com.intellij.sql.psi;

public interface SqlDeclareStatement extends SqlStatement {
}
