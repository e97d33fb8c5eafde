/*
 * A CREATE COLLATION statement; it adds no members to SqlCreateStatement.
 */
package com.intellij.sql.psi;

public interface SqlCreateCollationStatement extends SqlCreateStatement {
}
