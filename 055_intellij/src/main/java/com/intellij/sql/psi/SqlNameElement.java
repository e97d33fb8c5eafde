package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;
import com.intellij.util.ArrayFactory;
import com.intellij.util.IncorrectOperationException;

/**
 * An element that names what it stands for (an identifier, a reference). It declares nothing itself, so it is no
 * named element of the scope it stands in.
 */
public interface SqlNameElement extends SqlElement {
  ArrayFactory<SqlNameElement> ARRAY_FACTORY = SqlNameElement[]::new;

  String getName();

  PsiElement setName(String name) throws IncorrectOperationException;
}
