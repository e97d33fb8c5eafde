package com.intellij.sql.psi;

/**
 * One column of a SELECT * REPLACE clause: the value that stands for the column.
 */
public interface SqlReplaceColumnClause extends SqlElement {
  SqlReferenceExpression getColumnReference();

  SqlExpression getReplaceExpression();
}
