package com.intellij.sql.psi;

import com.intellij.psi.PsiPolyVariantReference;

/**
 * The reference of a name in SQL text.
 */
public interface SqlReference extends PsiPolyVariantReference {
}
