/*
 * Declares a generic sink for validation problems that returns a reporter-defined result of type
 * T.
 */
package com.intellij.lang.javascript.validation;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface JSProblemReporter<T> {
  /**
   * Highlight type and display level may be null; the inspection short name may not.
   */
  T registerProblem(PsiElement place, String message, @Nullable ProblemHighlightType type, @Nullable final HighlightDisplayLevel displayLevel, @NotNull final String inspectionShortName, final LocalQuickFix... fixes);
}
