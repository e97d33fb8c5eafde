package com.intellij.sql.psi;

import com.intellij.psi.PsiNamedElement;

/**
 * An expression with the alias it is known under: "expr AS name".
 */
public interface SqlAsExpression extends SqlExpression, PsiNamedElement {
  SqlExpression getExpression();

  SqlNameElement getNameElement();
}
