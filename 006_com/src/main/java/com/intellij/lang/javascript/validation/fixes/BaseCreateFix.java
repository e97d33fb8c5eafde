package com.intellij.lang.javascript.validation.fixes;

import com.intellij.codeInsight.template.Template;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.types.TypeFromUsageDetector;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.Nullable;

/**
 * A fix that creates a declaration for an unresolved reference from a template.
 */
public abstract class BaseCreateFix extends FixAndIntentionAction {
  /**
   * Fills the template with the declaration's text.
   */
  protected abstract void buildTemplate(Template template, JSReferenceExpression referenceExpression, boolean ecma, boolean staticContext,
                                        PsiFile file, PsiElement anchorParent);

  /**
   * The type the expression's use implies, null when it cannot be told.
   */
  @Nullable
  public static String guessTypeForExpression(JSExpression expression, PsiFile file, boolean forArgument) {
    return TypeFromUsageDetector.detectTypeFromUsage(expression, file);
  }
}
