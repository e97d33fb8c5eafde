package com.intellij.psi.css.reference;

import com.intellij.psi.PsiReference;

/** A reference of CSS that tells how to report itself when unresolved. */
public interface CssReference extends PsiReference {
  String getUnresolvedMessagePattern();
}
