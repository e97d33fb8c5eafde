package com.intellij.sql.psi;

public interface SqlDropStatement extends SqlStatement, SqlTargetContextProvider {
  SqlReferenceExpression getTargetExpression();
}
