/*
 * A statement kind that adds no members to SqlStatement.
 */
package com.intellij.sql.psi;

public interface SqlIfStatement extends SqlStatement {
}
