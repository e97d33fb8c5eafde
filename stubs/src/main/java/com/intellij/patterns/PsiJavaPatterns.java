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

  /** Annotations; qName takes those of the qualified name. */
  public static PsiParameterPattern psiParameter() {
    return new PsiParameterPattern();
  }

  public static PsiAnnotationPattern psiAnnotation() {
    return new PsiAnnotationPattern();
  }

  /** Object creations calling a constructor of one of the classes. */
  public static PsiJavaElementPattern.Capture<com.intellij.psi.PsiNewExpression> psiNewExpression(String... classQualifiedNames) {
    // Matches by the resolved constructor, so a creation whose constructor does not resolve fails
    // here; the host checks the qualified name of the created class's reference.
    return new PsiJavaElementPattern.Capture<>(com.intellij.psi.PsiNewExpression.class).with(e -> {
      com.intellij.psi.PsiMethod constructor = ((com.intellij.psi.PsiNewExpression)e).resolveConstructor();
      com.intellij.psi.PsiClass aClass = constructor == null ? null : constructor.getContainingClass();
      return aClass != null && java.util.Arrays.asList(classQualifiedNames).contains(aClass.getQualifiedName());
    });
  }

  public static PsiClassPattern psiClass() {
    return new PsiClassPattern();
  }
}
