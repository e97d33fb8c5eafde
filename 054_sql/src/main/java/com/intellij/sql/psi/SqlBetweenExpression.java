package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;

/**
 * A BETWEEN predicate: its subject, the BETWEEN word and the bounds.
 */
public interface SqlBetweenExpression extends SqlExpression {
  SqlExpression getSubject();

  PsiElement getOperation();

  SqlExpression getLowerBound();

  SqlExpression getUpperBound();
}
