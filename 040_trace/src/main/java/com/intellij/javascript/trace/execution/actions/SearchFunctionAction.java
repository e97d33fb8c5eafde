/*
 * Editor action that takes the code element under the caret in a traced file, resolves it to a
 * function id through IndexedPsiFile, and starts a search for that function in the file's trace
 * context after showing the tool window. update hides the action for files that have no
 * IndexedPsiFile, and actionPerformed repeats that lookup and also requires a caret.
 */
package com.intellij.javascript.trace.execution.actions;

import com.intellij.javascript.trace.execution.common.IndexedPsiFile;
import com.intellij.javascript.trace.execution.common.TraceContext;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.editor.Caret;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiUtilCore;

import org.jetbrains.annotations.NotNull;

public class SearchFunctionAction extends AnAction {
  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
    PsiFile psiFile = CommonDataKeys.PSI_FILE.getData(e.getDataContext());
    Caret caret = CommonDataKeys.CARET.getData(e.getDataContext());
    Project project = e.getProject();

    // The project, file and caret are all needed to find the element, so the action does nothing
    // if any of them is missing.
    if ((project == null) || (psiFile == null) || (caret == null)) return;

    PsiElement elementAtCaret = PsiUtilCore.getElementAtOffset(psiFile, caret.getOffset());
    IndexedPsiFile indexedPsiFile = IndexedPsiFile.getIndexedPsiFile(project, psiFile, false);
    // Files that were not indexed for a trace have no function ids, so there is nothing to search.
    if (indexedPsiFile == null) return;

    Integer functionId = indexedPsiFile.getFunctionId(elementAtCaret);
    // A null id means the caret is not on a traced function, so no search starts.
    if (functionId == null) return;

    TraceContext traceContext = indexedPsiFile.getContext();
    // The tool window is activated before the search, so the results appear in a visible panel.
    traceContext.activateToolWindow();
    traceContext.getTraceSearch().searchFunction(indexedPsiFile.getPath(), functionId);
  }

  @Override
  public void update(@NotNull AnActionEvent e) {
    PsiFile file = CommonDataKeys.PSI_FILE.getData(e.getDataContext());
    Project project = e.getProject();
    // The same IndexedPsiFile lookup as in actionPerformed, without a caret check, hides the
    // action for any file that is not part of a trace. A file that passes can still be shown while
    // the caret sits outside every function.
    if ((file == null) || (project == null) || (IndexedPsiFile.getIndexedPsiFile(project, file, false) == null)) {
      e.getPresentation().setEnabledAndVisible(false);
    }
  }
}
