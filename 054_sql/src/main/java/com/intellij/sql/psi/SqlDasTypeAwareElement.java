package com.intellij.sql.psi;

import com.intellij.database.types.DasType;
import com.intellij.psi.PsiElement;

/**
 * An element with a type: an expression's value or rows, or the type a type element names.
 */
public interface SqlDasTypeAwareElement extends PsiElement {
  DasType getDasType();
}
