/*
 * A CREATE ASSERTION statement; it adds no members to SqlCreateStatement.
 */
package com.intellij.sql.psi;

public interface SqlCreateAssertionStatement extends SqlCreateStatement {
}
