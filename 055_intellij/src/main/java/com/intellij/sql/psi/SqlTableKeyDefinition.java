package com.intellij.sql.psi;

import com.intellij.util.ArrayFactory;

public interface SqlTableKeyDefinition extends SqlCompositeElement, com.intellij.persistence.database.DatabaseTableKeyInfo {
  ArrayFactory<SqlTableKeyDefinition> ARRAY_FACTORY = SqlTableKeyDefinition[]::new;
}
