package com.intellij.sql.psi;

import com.intellij.psi.NavigatablePsiElement;

/**
 * An element of an SQL tree.
 */
public interface SqlElement extends NavigatablePsiElement {
  void accept(SqlVisitor visitor);
}
