/*
 * Action that registers the gruntfile found in the event context with the project's
 * GruntfileManager and makes the Grunt tool window available. update enables and shows the action
 * only when both a project and a gruntfile are found. DumbAware lets it run while indexing is in
 * progress.
 */
package com.intellij.lang.javascript.buildTools.grunt;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import icons.JavaScriptLanguageIcons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OpenGruntConsoleAction extends AnAction implements DumbAware {

  public OpenGruntConsoleAction() {
    super("Open Grunt Console", null, JavaScriptLanguageIcons.Grunt.Grunt);
  }

  @Override
  public void update(final AnActionEvent e) {
    Project project = e.getProject();
    VirtualFile file = getGruntfile(e, project);
    boolean show = project != null && file != null;
    // Uses the same lookup as actionPerformed, so the action is never shown when it would do
    // nothing.
    e.getPresentation().setEnabledAndVisible(show);
  }

  @Override
  public void actionPerformed(final AnActionEvent e) {
    Project project = e.getProject();
    VirtualFile file = getGruntfile(e, project);
    if (project != null && file != null) {
      GruntfileManager gruntfileManager = GruntfileManager.getInstance(project);
      // If the file is already registered, this fires a selected event rather than adding a
      // duplicate entry.
      gruntfileManager.addGruntfile(file);
      GruntToolWindowManager.getInstance(project).setAvailable(true);
    }
  }

  @Nullable
  private static VirtualFile getGruntfile(@NotNull final AnActionEvent e, @Nullable Project project) {
    VirtualFile file = e.getData(CommonDataKeys.VIRTUAL_FILE);
    if (GruntUtil.isFileLookingLikeGruntfile(file)) {
      return file;
    }
    // When invoked from the main menu and the context file does not look like a gruntfile, falls
    // back to a gruntfile found for the project; from other places the result is null and the
    // action is hidden.
    return "MainMenu".equals(e.getPlace()) && project != null ? GruntUtil.findChildGruntfile(project) : null;
  }
}
