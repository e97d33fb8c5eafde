package com.intellij.sql.psi;

/**
 * A loop, with the labels it is known by.
 */
public interface SqlLoopStatement extends SqlStatement, SqlLabelHolder {
}
