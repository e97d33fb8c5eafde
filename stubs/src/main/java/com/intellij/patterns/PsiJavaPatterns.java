// Stand-in for the host's Java PSI pattern entry points.
package com.intellij.patterns;

import com.intellij.psi.PsiExpression;
import com.intellij.psi.PsiLiteralExpression;

public class PsiJavaPatterns extends PlatformPatterns {
  public static PsiJavaElementPattern.Capture<PsiLiteralExpression> literalExpression() {
    return new PsiJavaElementPattern.Capture<>(PsiLiteralExpression.class);
  }

  public static PsiExpressionPattern.Capture<PsiExpression> psiExpression() {
    return new PsiExpressionPattern.Capture<>(PsiExpression.class);
  }

  public static PsiMethodPattern psiMethod() {
    return new PsiMethodPattern();
  }

  public static PsiClassPattern psiClass() {
    return new PsiClassPattern();
  }
}
