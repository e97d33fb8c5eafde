package com.intellij.sql.psi;

/**
 * A command of the tool that runs a script (a SQL*Plus command), not a statement of the database.
 */
public interface SqlExternalToolInstruction extends SqlStatement {
}
