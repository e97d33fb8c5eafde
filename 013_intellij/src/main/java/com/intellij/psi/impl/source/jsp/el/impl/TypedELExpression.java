package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.psi.PsiType;

/**
 * An EL expression whose Java type it knows itself.
 */
public interface TypedELExpression {
  PsiType getType();
}
