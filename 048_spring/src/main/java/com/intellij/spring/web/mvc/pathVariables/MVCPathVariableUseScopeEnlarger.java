/*
 * Widens the use scope of a @PathVariable parameter to its whole enclosing class when that class
 * carries @RequestMapping. Usage searches then also reach placeholders in the class-level mapping
 * and in other methods. Every other case returns null and adds no scope.
 */
package com.intellij.spring.web.mvc.pathVariables;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.search.UseScopeEnlarger;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MVCPathVariableUseScopeEnlarger extends UseScopeEnlarger {

  @Nullable
  public SearchScope getAdditionalUseScope(@NotNull final PsiElement element) {
    if (element instanceof PsiParameter) {
      final PsiParameter parameter = (PsiParameter)element;
      final PsiAnnotation pathVariable =
        AnnotationUtil.findAnnotation(parameter, "org.springframework.web.bind.annotation.PathVariable");
      if (pathVariable == null) {
        return null;
      }

      // Takes the nearest enclosing class, which for a parameter in a local or anonymous class is
      // that class.
      final PsiClass psiClass = PsiTreeUtil.getParentOfType(element, PsiClass.class);
      if (psiClass == null) {
        return null;
      }

      // Only the class's own annotation is checked, so classes mapped solely on their methods are
      // not widened.
      final PsiAnnotation controller =
        AnnotationUtil.findAnnotation(psiClass, "org.springframework.web.bind.annotation.RequestMapping");
      if (controller == null) {
        return null;
      }

      return new LocalSearchScope(psiClass);
    }

    return null;
  }
}
