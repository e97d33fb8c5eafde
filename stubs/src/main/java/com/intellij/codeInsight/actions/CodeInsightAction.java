// Stand-in for the host's code insight action: runs its handler on the event's editor and file.
package com.intellij.codeInsight.actions;

import com.intellij.codeInsight.CodeInsightActionHandler;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

public abstract class CodeInsightAction extends AnAction {
  protected abstract CodeInsightActionHandler getHandler();

  @Override
  public void actionPerformed(AnActionEvent e) {
    Editor editor = e.getData(CommonDataKeys.EDITOR);
    PsiFile file = e.getData(CommonDataKeys.PSI_FILE);
    if (editor != null && file != null) getHandler().invoke(e.getProject(), editor, file);
  }
}
