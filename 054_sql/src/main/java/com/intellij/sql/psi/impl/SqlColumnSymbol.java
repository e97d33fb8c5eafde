package com.intellij.sql.psi.impl;

import com.intellij.database.types.DasType;

/**
 * A column of a table type as a resolve target: its name and its type.
 */
public interface SqlColumnSymbol {
  String getName();

  DasType getType();

  /** The definition the column comes from, if any. */
  com.intellij.psi.PsiElement getTargetDefinition();

  /** The element that gives the column (a query's select item). */
  com.intellij.psi.PsiElement getContextElement();
}
