package com.intellij.psi.jsp.el;

import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.search.SearchScope;

/**
 * A named EL variable, where getUseScope bounds the search for its usages.
 */
public interface ELVariable extends ELExpression, PsiNamedElement {
  String getName();

  PsiNamedElement setName(String name);

  SearchScope getUseScope();
}
