// Stand-in for the host's intention action: a text, whether it is available at the caret, and what it does.
package com.intellij.codeInsight.intention;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.util.IncorrectOperationException;

public interface IntentionAction {
  String getText();

  String getFamilyName();

  boolean isAvailable(Project project, Editor editor, PsiFile file);

  void invoke(Project project, Editor editor, PsiFile file) throws IncorrectOperationException;

  default boolean startInWriteAction() {
    return true;
  }
}
