// Stand-in for the host's expression type provider (the "show expression type" action's extension): the hint for an element and the
// elements at a place that have one.
package com.intellij.lang;

import com.intellij.psi.PsiElement;

import java.util.List;

public abstract class ExpressionTypeProvider<T extends PsiElement> {
  /** The hint's HTML. */
  public abstract String getInformationHint(T element);

  public abstract String getErrorHint();

  /** The elements around the place that have a type, innermost first. */
  public abstract List<T> getExpressionsAt(PsiElement elementAt);
}
