package com.intellij.psi.css.descriptor.value;

import com.intellij.psi.PsiElement;

/** Tells whether a term matches a value grammar node. */
public interface CssValueValidator {
  boolean isValid(PsiElement term, CssValueDescriptor valueDescriptor);
}
