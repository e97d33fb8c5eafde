/*
 * A quick fix whose name is a localized message built from the given text, and which deletes the
 * element the problem points at.
 */
package com.intellij.psi.css.actions;

import com.intellij.codeInspection.LocalQuickFixBase;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssBundle;

/** Deletes the element the problem is about. */
public class RemoveElementAction extends LocalQuickFixBase {
  public RemoveElementAction(String text) {
    super(CssBundle.message("css.remove.element.fix.name", text));
  }

  @Override
  public void applyFix(Project project, ProblemDescriptor descriptor) {
    PsiElement element = descriptor.getPsiElement();
    // By the time the fix runs, the element may be null or no longer valid; in that case nothing
    // is deleted and the fix does nothing.
    if (element != null && element.isValid()) element.delete();
  }
}
