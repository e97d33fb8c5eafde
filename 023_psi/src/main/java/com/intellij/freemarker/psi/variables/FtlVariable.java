package com.intellij.freemarker.psi.variables;

import com.intellij.freemarker.psi.FtlType;
import com.intellij.psi.PsiNamedElement;

/**
 * A named value of a template; its type gives its members.
 */
public interface FtlVariable extends PsiNamedElement {
  FtlType getType();
}
