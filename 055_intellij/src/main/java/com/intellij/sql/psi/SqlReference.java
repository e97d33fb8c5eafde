package com.intellij.sql.psi;

import com.intellij.psi.PsiPolyVariantReference;

/**
 * The reference of a name in SQL text.
 */
public interface SqlReference extends PsiPolyVariantReference {
  /** The target the name itself resolves to, before any alias or synonym is followed. */
  default com.intellij.psi.PsiElement resolveImmediate() {
    return resolve();
  }
}
