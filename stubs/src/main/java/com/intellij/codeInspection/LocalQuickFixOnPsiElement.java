// Stand-in for the host's quick fix on a range of elements: it keeps the elements and applies to them in their file.
package com.intellij.codeInspection;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public abstract class LocalQuickFixOnPsiElement implements LocalQuickFix {
  private final PsiElement myStartElement;
  private final PsiElement myEndElement;

  protected LocalQuickFixOnPsiElement(PsiElement startElement, PsiElement endElement) {
    myStartElement = startElement;
    myEndElement = endElement;
  }

  public abstract String getText();

  @Override
  public String getName() {
    return getText();
  }

  public abstract void invoke(Project project, PsiFile file, PsiElement startElement, PsiElement endElement);

  @Override
  public void applyFix(Project project, ProblemDescriptor descriptor) {
    invoke(project, myStartElement.getContainingFile(), myStartElement, myEndElement);
  }
}
