package com.intellij.database.psi;

import com.intellij.psi.PsiElement;

/** An element of the project's database PSI, belonging to a data source. */
public interface DbElement extends PsiElement {
  DbDataSourceElement getDataSource();
}
