/*
 * Both entry points funnel into the abstract four-argument applyFix, so a subclass writes its
 * change once. The quick-fix path passes the problem's element and its file with a null editor, so
 * implementations must accept no editor. The intention path passes the leaf element at the caret
 * and the editor. The single getName supplies both the text and the family name.
 */
package com.intellij.lang.javascript.validation.fixes;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;

/**
 * A change that is both a quick fix of a problem (applied to the problem's element) and an intention (applied to
 * the element at the caret).
 */
public abstract class FixAndIntentionAction implements LocalQuickFix, IntentionAction {
  protected abstract void applyFix(Project project, PsiElement psiElement, PsiFile file, Editor editor);

  @Override
  @NotNull
  public abstract String getName();

  @Override
  @NotNull
  public String getText() {
    return getName();
  }

  @Override
  @NotNull
  public String getFamilyName() {
    return getName();
  }

  @Override
  public boolean isAvailable(@NotNull Project project, Editor editor, PsiFile file) {
    // The intention is offered everywhere unless a subclass overrides this to narrow it.
    return true;
  }

  @Override
  public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
    PsiElement element = descriptor.getPsiElement();
    // No editor exists on this path, hence the null.
    applyFix(project, element, element.getContainingFile(), null);
  }

  @Override
  public void invoke(@NotNull Project project, Editor editor, PsiFile file) {
    // findElementAt yields the leaf token at the caret, not an enclosing expression, so subclasses
    // must walk up to what they need.
    applyFix(project, file.findElementAt(editor.getCaretModel().getOffset()), file, editor);
  }
}
