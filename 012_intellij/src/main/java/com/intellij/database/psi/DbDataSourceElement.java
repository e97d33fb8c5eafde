package com.intellij.database.psi;

import com.intellij.psi.PsiElement;

/** The PSI of one data source, known by its unique id. */
public interface DbDataSourceElement extends PsiElement {
  DbDataSourceElement[] EMPTY_ARRAY = new DbDataSourceElement[0];

  String getUniqueId();

  /** Drops what was computed from the data source. */
  void clearCaches();
}
