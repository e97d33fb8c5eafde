// Stand-in for the host's QuickFixes: a fix that is a quick fix and an intention and changes nothing.
package com.intellij.codeInsight.intention;

import com.intellij.codeInspection.LocalQuickFixAndIntentionActionOnPsiElement;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class QuickFixes {
  public static final EmptyFix EMPTY_FIX = new EmptyFix();

  public static final class EmptyFix extends LocalQuickFixAndIntentionActionOnPsiElement implements IntentionAction {
    @Override
    public String getText() {
      return "";
    }

    @Override
    public String getFamilyName() {
      return "";
    }

    @Override
    public boolean isAvailable(Project project, Editor editor, PsiFile file) {
      return false;
    }

    @Override
    public void invoke(Project project, Editor editor, PsiFile file) {
    }

    @Override
    public void invoke(Project project, PsiFile file, Editor editor, PsiElement startElement, PsiElement endElement) {
    }
  }
}
