/*
 * A CREATE CHARACTER SET statement; it adds no members to SqlCreateStatement.
 */
package com.intellij.sql.psi;

public interface SqlCreateCharacterSetStatement extends SqlCreateStatement {
}
