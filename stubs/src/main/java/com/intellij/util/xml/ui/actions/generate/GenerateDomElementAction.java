// Stand-in for the host's Generate-menu action of a DOM element: shown (and enabled) where the file suits it, runs its provider on the editor's file.
package com.intellij.util.xml.ui.actions.generate;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

public class GenerateDomElementAction extends AnAction {
  private final GenerateDomElementProvider<?> myProvider;

  public GenerateDomElementAction(GenerateDomElementProvider<?> provider) {
    super(provider.getDescription());
    myProvider = provider;
  }

  /**
   * Always true here; the host's version checks that the provider suits the DOM element at the
   * caret.
   */
  protected boolean isValidForFile(Project project, Editor editor, PsiFile file) {
    return true;
  }

  @Override
  public void update(AnActionEvent e) {
    Project project = (Project)e.getDataContext().getData("project");
    Editor editor = (Editor)e.getDataContext().getData("editor");
    PsiFile file = (PsiFile)e.getDataContext().getData("psi.File");
    boolean available = project != null && editor != null && file != null && isValidForFile(project, editor, file);
    e.getPresentation().setEnabled(available);
    e.getPresentation().setVisible(available);
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    myProvider.generate((Project)e.getDataContext().getData("project"), (Editor)e.getDataContext().getData("editor"),
                        (PsiFile)e.getDataContext().getData("psi.File"));
  }
}
