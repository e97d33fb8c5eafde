// Stand-in for the host's Java expression pattern.
package com.intellij.patterns;

import com.intellij.psi.PsiExpression;

public class PsiExpressionPattern<T extends PsiExpression, Self extends PsiExpressionPattern<T, Self>> extends PsiJavaElementPattern<T, Self> {
  protected PsiExpressionPattern(Class<T> aClass) {
    super(aClass);
  }

  public static class Capture<T extends PsiExpression> extends PsiExpressionPattern<T, Capture<T>> {
    protected Capture(Class<T> aClass) {
      super(aClass);
    }
  }
}
