/*
 * A table reference, its column references and a table expression, held together.
 */
package com.intellij.sql.psi;

public interface SqlTableColumnsList extends SqlCompositeElement {
  SqlReferenceExpression getTableReference();

  SqlReferenceList getColumnsReferenceList();

  SqlExpression getTableExpression();
}
