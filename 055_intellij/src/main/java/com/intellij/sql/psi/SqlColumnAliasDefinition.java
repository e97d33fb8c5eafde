package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;
import com.intellij.util.ArrayFactory;

/** A name given to a column; it both defines the column and names it where a type's columns are renamed. */
public interface SqlColumnAliasDefinition extends SqlDefinition, SqlNameElement {
  ArrayFactory<SqlColumnAliasDefinition> ARRAY_FACTORY = SqlColumnAliasDefinition[]::new;

  @Override
  String getName();

  @Override
  PsiElement setName(String name);
}
