// Stand-in for the host's suppression fix: a quick fix that may apply at a place, suppressing one tool or all.
package com.intellij.codeInspection;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public interface SuppressQuickFix extends LocalQuickFix {
  boolean isAvailable(Project project, PsiElement context);

  default boolean isSuppressAll() {
    return false;
  }
}
