// Stand-in for the host's Java element pattern: where an expression stands (an annotation attribute, a call or constructor argument).
package com.intellij.patterns;

import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiAnnotationParameterList;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiExpressionList;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiMethodCallExpression;
import com.intellij.psi.PsiNameValuePair;
import com.intellij.psi.PsiNewExpression;

import java.util.Arrays;

public class PsiJavaElementPattern<T extends PsiElement, Self extends PsiJavaElementPattern<T, Self>> extends PsiElementPattern<T, Self> {
  protected PsiJavaElementPattern(Class<T> aClass) {
    super(aClass);
  }

  /** The value of the annotation's "value" attribute. */
  public Self annotationParam(String annotationQualifiedName) {
    return annotationParam(annotationQualifiedName, PsiAnnotation.DEFAULT_REFERENCED_METHOD_NAME);
  }

  /** The value of the annotation's attribute of that name (the default attribute is "value"). */
  public Self annotationParam(String annotationQualifiedName, String parameterName) {
    return with(e -> {
      PsiElement pair = e.getParent();
      if (!(pair instanceof PsiNameValuePair) || !(pair.getParent() instanceof PsiAnnotationParameterList)) return false;
      String name = ((PsiNameValuePair)pair).getName();
      PsiElement annotation = pair.getParent().getParent();
      return parameterName.equals(name == null ? PsiAnnotation.DEFAULT_REFERENCED_METHOD_NAME : name) && annotation instanceof PsiAnnotation &&
             annotationQualifiedName.equals(((PsiAnnotation)annotation).getQualifiedName());
    });
  }

  /** The argument at the index of a call of a method the pattern takes. */
  public Self methodCallParameter(int index, ElementPattern<? extends PsiMethod> methodPattern) {
    return with(e -> {
      PsiElement call = e.getParent() instanceof PsiExpressionList ? e.getParent().getParent() : null;
      return call instanceof PsiMethodCallExpression && argumentIndex(e) == index &&
             methodPattern.accepts(((PsiMethodCallExpression)call).resolveMethod());
    });
  }

  /** The argument at the index of a constructor call of one of the classes. */
  public Self constructorParameter(int index, String... classQualifiedNames) {
    return with(e -> {
      PsiElement call = e.getParent() instanceof PsiExpressionList ? e.getParent().getParent() : null;
      PsiMethod constructor = call instanceof PsiNewExpression ? ((PsiNewExpression)call).resolveConstructor() : null;
      PsiClass aClass = constructor == null ? null : constructor.getContainingClass();
      return aClass != null && argumentIndex(e) == index && Arrays.asList(classQualifiedNames).contains(aClass.getQualifiedName());
    });
  }

  private static int argumentIndex(PsiElement e) {
    return Arrays.asList(((PsiExpressionList)e.getParent()).getExpressions()).indexOf(e);
  }

  public static class Capture<T extends PsiElement> extends PsiJavaElementPattern<T, Capture<T>> {
    protected Capture(Class<T> aClass) {
      super(aClass);
    }
  }
}
