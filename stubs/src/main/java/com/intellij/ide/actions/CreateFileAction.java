// Stand-in for the host's new-file action: shown where the data context has a project (the name dialog is not shown, so performing it does nothing); the subclass makes the file in a directory.
package com.intellij.ide.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;

import javax.swing.Icon;

public abstract class CreateFileAction extends AnAction {
  protected CreateFileAction(String text, String description, Icon icon) {
    super(text, description, icon);
  }

  protected boolean isAvailable(DataContext dataContext) {
    return CommonDataKeys.PROJECT.getData(dataContext) != null;
  }

  @Override
  public void update(AnActionEvent e) {
    e.getPresentation().setVisible(isAvailable(e.getDataContext()));
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
  }

  protected abstract PsiElement[] create(String newName, PsiDirectory directory) throws Exception;

  protected String getDefaultExtension() {
    return null;
  }

  /** The name with the default extension where it has none. */
  protected String getFileName(String newName) {
    String extension = getDefaultExtension();
    return extension == null || newName.endsWith("." + extension) ? newName : newName + "." + extension;
  }
}
