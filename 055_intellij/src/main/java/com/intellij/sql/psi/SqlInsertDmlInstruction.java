package com.intellij.sql.psi;

/** The INSERT instruction of a statement: its rows come from a result set expression. */
public interface SqlInsertDmlInstruction extends SqlDmlInstruction {
  SqlResultSetExpression getResultSetExpression();
}
