/*
 * A name used as an expression: its identifier, its qualifier expression, its reference node type,
 * and resolving it to one target or to many through its SqlReference.
 */
package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;

public interface SqlReferenceExpression extends SqlExpression, SqlNameElement {
  SqlIdentifier getIdentifier();

  SqlExpression getQualifierExpression();

  SqlReferenceElementType getReferenceElementType();

  ResolveResult[] multiResolve(boolean incompleteCode);

  PsiElement resolve();

  /** What the name stands for: its resolve target. */
  default PsiElement resolveSymbol() {
    return resolve();
  }

  @Override
  SqlReference getReference();
}
