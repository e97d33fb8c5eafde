package com.intellij.sql.psi;

/**
 * A statement that defines, changes or drops a database object.
 */
public interface SqlDdlStatement extends SqlStatement {
}
