/*
 * Inspection that reports public, non-static methods carrying @InitBinder in controller classes
 * when they do not return void. isRelevantMethod filters by modifiers, return type and the
 * annotation. checkMethod then keeps only methods whose containing class SpringControllerClassInfo
 * reports as a controller. It reports one problem, placed on the annotation, with no quick fix.
 * Returning null means nothing is reported for that method.
 */
package com.intellij.spring.web.mvc;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.codeInspection.BaseJavaLocalInspectionTool;
import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SpringMVCInitBinderInspection extends BaseJavaLocalInspectionTool {

  @Nullable
  public ProblemDescriptor[] checkMethod(@NotNull final PsiMethod method,
                                         @NotNull final InspectionManager manager,
                                         final boolean isOnTheFly) {
    if (!isRelevantMethod(method)) return null;

    final PsiClass psiClass = method.getContainingClass();
    if (psiClass == null) return null;

    // Controller means a class implementing the Controller interface or annotated with @Controller
    // directly.
    final SpringControllerClassInfo info = SpringControllerClassInfo.getInfo(psiClass);
    if (!info.isController()) return null;

    final PsiAnnotation annotation =
      method.getModifierList().findAnnotation("org.springframework.web.bind.annotation.InitBinder");
    // isRelevantMethod already required @InitBinder on the method itself, not inherited, so the
    // lookup in its own modifier list is expected to succeed.
    assert annotation != null;

    return new ProblemDescriptor[]{
      manager.createProblemDescriptor(
        annotation,
        "Method annotated with @InitBinder must return void",
        (LocalQuickFix)null,
        ProblemHighlightType.GENERIC_ERROR_OR_WARNING,
        isOnTheFly)
    };
  }

  private static boolean isRelevantMethod(final PsiMethod method) {
    // All four conditions must hold; the modifier checks run before the return type and annotation
    // checks.
    return method.hasModifierProperty(PsiModifier.PUBLIC) &&
           !method.hasModifierProperty(PsiModifier.STATIC) &&
           method.getReturnType() != PsiType.VOID &&
           AnnotationUtil.isAnnotated(method, "org.springframework.web.bind.annotation.InitBinder", false);
  }

}
