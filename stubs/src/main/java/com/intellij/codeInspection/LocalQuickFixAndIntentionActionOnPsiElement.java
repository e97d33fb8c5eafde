// Stand-in for the host's LocalQuickFixAndIntentionActionOnPsiElement: a fix over the element it was made for; applying it calls invoke with that element.
package com.intellij.codeInspection;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public abstract class LocalQuickFixAndIntentionActionOnPsiElement implements LocalQuickFix {
  private final PsiElement myStartElement;

  protected LocalQuickFixAndIntentionActionOnPsiElement() {
    this(null);
  }

  protected LocalQuickFixAndIntentionActionOnPsiElement(PsiElement element) {
    myStartElement = element;
  }

  public abstract String getText();

  @Override
  public String getName() {
    return getText();
  }

  public abstract void invoke(Project project, PsiFile file, Editor editor, PsiElement startElement, PsiElement endElement);

  @Override
  public void applyFix(Project project, ProblemDescriptor descriptor) {
    if (myStartElement != null) invoke(project, myStartElement.getContainingFile(), null, myStartElement, myStartElement);
  }
}
