package com.intellij.codeInsight.generation;

import com.intellij.codeInsight.CodeInsightActionHandler;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/**
 * Generates members of Java EE classes: the text of the members is inserted at the end of the body of the class
 * around the caret.
 */
public abstract class GenerateJavaeeMemberHandlerBase implements CodeInsightActionHandler {
  public void invoke(Project project, Editor editor, PsiFile file) {
    PsiClass aClass = OverrideImplementUtil.getContextClass(project, editor, file, true);
    PsiElement rBrace = aClass == null ? null : aClass.getRBrace();
    if (rBrace == null) return;
    String text = getMembersText(aClass);
    if (text == null) return;
    Document document = editor.getDocument();
    document.insertString(rBrace.getTextOffset(), text);
  }

  /** The members to add, each line indented and ending with a line break; null when nothing is to be added. */
  protected abstract String getMembersText(PsiClass aClass);
}
