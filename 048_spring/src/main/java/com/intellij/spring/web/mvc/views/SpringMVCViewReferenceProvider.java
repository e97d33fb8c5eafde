package com.intellij.spring.web.mvc.views;

import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiLiteralExpression;
import com.intellij.psi.PsiReturnStatement;

import static com.intellij.patterns.PsiJavaPatterns.literalExpression;
import static com.intellij.patterns.PsiJavaPatterns.psiMethod;

/**
 * Where a controller names a view: a string it returns, the view name of a new ModelAndView, or the argument of setViewName.
 */
public class SpringMVCViewReferenceProvider {
  public static final ElementPattern<PsiLiteralExpression> VIEW_PATTERN = literalExpression().andOr(
    PlatformPatterns.psiElement().withParent(PsiReturnStatement.class),
    literalExpression().constructorParameter(0, "org.springframework.web.servlet.ModelAndView"),
    literalExpression().methodCallParameter(0, psiMethod().withName("setViewName").inClass("org.springframework.web.servlet.ModelAndView")));
}
