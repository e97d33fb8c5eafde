package com.intellij.freemarker.psi;

import com.intellij.psi.PsiElement;

/**
 * An expression of a template; its type is null where it is not known.
 */
public interface FtlExpression extends PsiElement {
  FtlType getType();
}
