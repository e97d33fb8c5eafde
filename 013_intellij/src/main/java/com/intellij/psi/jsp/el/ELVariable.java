/*
 * An EL expression that is also a named PSI element with a name.
 */
package com.intellij.psi.jsp.el;

import com.intellij.psi.PsiNamedElement;

public interface ELVariable extends ELExpression, PsiNamedElement {
  String getName();
}
