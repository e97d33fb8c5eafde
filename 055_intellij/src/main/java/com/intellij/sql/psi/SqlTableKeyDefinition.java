package com.intellij.sql.psi;

import com.intellij.util.ArrayFactory;

public interface SqlTableKeyDefinition extends SqlCompositeElement, com.intellij.persistence.database.DatabaseTableKeyInfo {
  /** The columns of the key (a column's own key: that column). */
  default SqlColumnsRef getColumnsRef() {
    return () -> com.intellij.util.containers.JBIterable.of(getColumnNames());
  }

  ArrayFactory<SqlTableKeyDefinition> ARRAY_FACTORY = SqlTableKeyDefinition[]::new;
}
