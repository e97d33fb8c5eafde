// Stand-in for the PHP language plug-in's parameter list PSI element: plain.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.openapi.util.Condition;
import com.intellij.psi.PsiElement;

public interface ParameterList extends PhpPsiElement {
  Condition<PsiElement> INSTANCEOF = element -> element instanceof ParameterList;
}
