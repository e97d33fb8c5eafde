/*
 * A context action offered only when the current file's name looks like a gulpfile. It registers
 * that file with GulpfileManager and shows the Gulp tool window. Unlike RunGulpTaskAction, it has
 * no project-wide detection fallback.
 */
package com.intellij.lang.javascript.buildTools.gulp.actions;

import com.intellij.lang.javascript.buildTools.gulp.GulpToolWindowManager;
import com.intellij.lang.javascript.buildTools.gulp.GulpUtil;
import com.intellij.lang.javascript.buildTools.gulp.GulpfileManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import icons.JavaScriptLanguageIcons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShowGulpTasksAction extends AnAction implements DumbAware {

  public ShowGulpTasksAction() {
    super("Show Gulp Tasks", null, JavaScriptLanguageIcons.BuildTools.Gulp16);
  }

  public void update(final AnActionEvent e) {
    final Project project = e.getProject();
    final VirtualFile file = getGulpfile(e);
    // Both a project and a gulpfile-like context file are required; otherwise the action is hidden
    // as well as disabled.
    final boolean show = project != null && file != null;
    e.getPresentation().setEnabledAndVisible(show);
  }

  public void actionPerformed(final AnActionEvent e) {
    final Project project = e.getProject();
    final VirtualFile file = getGulpfile(e);
    // Both conditions are re-checked because the context can change between update and invocation.
    if (project != null && file != null) {
      final GulpfileManager gulpfileManager = GulpfileManager.getInstance(project);
      gulpfileManager.addGulpfile(file);
      GulpToolWindowManager.getInstance(project).show(true);
    }
  }

  @Nullable
  private static VirtualFile getGulpfile(@NotNull AnActionEvent e) {
    final VirtualFile file = e.getData(CommonDataKeys.VIRTUAL_FILE);
    // Only the file's name is tested, so any file whose name matches qualifies; a non-matching or
    // missing file gives null.
    return file != null && GulpUtil.isFileLookingLikeGulpfile(file.getName()) ? file : null;
  }

}
