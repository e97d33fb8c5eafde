/*
 * An action offered only for a file whose object kind is a routine: on invocation it finds the
 * file's database element and has DatabaseEditorHelper open a console for that element.
 */
package com.intellij.database.editor;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.psi.DbElement;
import com.intellij.database.util.DbImplUtil;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;

/**
 * Runs the routine of a database source file: opens its data source's console, where it is called.
 */
public class ExecuteRoutineFromFileAction extends DumbAwareAction {
  @Override
  public void update(@NotNull AnActionEvent e) {
    // Enabled and visible are set together, so for a file of any other kind the action is hidden
    // rather than greyed out.
    e.getPresentation().setEnabledAndVisible(DbImplUtil.getKind(e.getData(CommonDataKeys.VIRTUAL_FILE)) == ObjectKind.ROUTINE);
  }

  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
    Project project = e.getProject();
    VirtualFile file = e.getData(CommonDataKeys.VIRTUAL_FILE);
    // A missing project, missing file or no element found ends the action without opening
    // anything.
    DbElement element = project == null || file == null ? null : DbImplUtil.findElement(project, file);
    if (element != null) DatabaseEditorHelper.openConsoleFile(element);
  }
}
