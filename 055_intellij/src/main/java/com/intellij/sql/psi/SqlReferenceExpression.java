package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;

public interface SqlReferenceExpression extends SqlExpression, SqlNameElement {
  SqlIdentifier getIdentifier();

  SqlExpression getQualifierExpression();

  SqlReferenceElementType getReferenceElementType();

  ResolveResult[] multiResolve(boolean incompleteCode);

  PsiElement resolve();

  @Override
  com.intellij.psi.PsiPolyVariantReference getReference();
}
