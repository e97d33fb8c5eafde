package com.intellij.sql.psi;

/**
 * A statement the parser could not read as any statement it knows.
 */
public interface SqlUnknownStatement extends SqlStatement {
}
