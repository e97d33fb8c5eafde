package com.intellij.sql.psi;

import com.intellij.util.ArrayFactory;

public interface SqlColumnAliasDefinition extends SqlDefinition, SqlNameElement {
  ArrayFactory<SqlColumnAliasDefinition> ARRAY_FACTORY = SqlColumnAliasDefinition[]::new;
}
