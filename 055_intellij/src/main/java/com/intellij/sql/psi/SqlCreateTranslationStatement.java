/*
 * A CREATE TRANSLATION statement; it adds no members to SqlCreateStatement.
 */
package com.intellij.sql.psi;

public interface SqlCreateTranslationStatement extends SqlCreateStatement {
}
