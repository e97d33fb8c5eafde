package com.intellij.lang.ecmascript6.psi;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.psi.PsiElement;

import java.util.Collection;

public interface ES6FromClause extends JSElement {
  /** What the clause's module names: the files it resolves to. */
  Collection<PsiElement> resolveReferencedElements();
}
