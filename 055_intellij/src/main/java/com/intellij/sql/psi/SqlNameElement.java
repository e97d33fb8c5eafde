package com.intellij.sql.psi;

import com.intellij.psi.PsiNamedElement;
import com.intellij.util.ArrayFactory;

/**
 * An element that names what it stands for.
 */
public interface SqlNameElement extends SqlElement, PsiNamedElement {
  ArrayFactory<SqlNameElement> ARRAY_FACTORY = SqlNameElement[]::new;
}
