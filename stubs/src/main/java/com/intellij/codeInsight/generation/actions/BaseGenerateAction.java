// Stand-in for the host's Generate-menu action: enabled where the handler applies, runs the handler on the editor's file.
package com.intellij.codeInsight.generation.actions;

import com.intellij.codeInsight.CodeInsightActionHandler;
import com.intellij.codeInsight.generation.OverrideImplementUtil;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiFile;

public class BaseGenerateAction extends AnAction {
  private final CodeInsightActionHandler myHandler;

  protected BaseGenerateAction(CodeInsightActionHandler handler) {
    myHandler = handler;
  }

  /**
   * True for every file here, while the host's base requires a valid target class at the caret, so
   * update enables the action wherever project, editor and file exist.
   */
  protected boolean isValidForFile(Project project, Editor editor, PsiFile file) {
    return true;
  }

  protected PsiClass getTargetClass(Editor editor, PsiFile file) {
    return OverrideImplementUtil.getContextClass(editor.getProject(), editor, file, true);
  }

  public void update(AnActionEvent e) {
    Project project = (Project)e.getDataContext().getData("project");
    Editor editor = (Editor)e.getDataContext().getData("editor");
    PsiFile file = (PsiFile)e.getDataContext().getData("psi.File");
    e.getPresentation().setEnabled(project != null && editor != null && file != null && isValidForFile(project, editor, file));
  }

  public void actionPerformed(AnActionEvent e) {
    myHandler.invoke((Project)e.getDataContext().getData("project"), (Editor)e.getDataContext().getData("editor"),
                     (PsiFile)e.getDataContext().getData("psi.File"));
  }
}
