// Stand-in for the persistence plug-in's PSI of a database object: plain.
package com.intellij.persistence.database.psi;

import com.intellij.psi.PsiElement;

public interface DbElement extends PsiElement, DbElementInfo {
  /** The model object the element stands for. */
  default Object getDelegate() {
    return null;
  }

  default DbDataSourceElement getDataSource() {
    return null;
  }

  default DbElement getDbParent() {
    return null;
  }

  default boolean isCaseSensitive() {
    return false;
  }
}
