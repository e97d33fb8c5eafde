package com.intellij.sql.psi;

public interface SqlTableColumnsList extends SqlCompositeElement {
  SqlReferenceList getColumnsReferenceList();

  SqlExpression getTableExpression();
}
