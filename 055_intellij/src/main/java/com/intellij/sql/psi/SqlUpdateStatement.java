package com.intellij.sql.psi;

/**
 * An UPDATE statement, or one that writes into its target as UPDATE does.
 */
public interface SqlUpdateStatement extends SqlDmlStatement {
}
