package com.intellij.sql.psi;

import com.intellij.util.ArrayFactory;

public interface SqlForeignKeyDefinition extends SqlTableKeyDefinition {
  ArrayFactory<SqlForeignKeyDefinition> ARRAY_FACTORY = SqlForeignKeyDefinition[]::new;
}
