package com.intellij.sql.psi;

import com.intellij.psi.PsiNamedElement;

/**
 * An element that names what it stands for.
 */
public interface SqlNameElement extends SqlElement, PsiNamedElement {
}
