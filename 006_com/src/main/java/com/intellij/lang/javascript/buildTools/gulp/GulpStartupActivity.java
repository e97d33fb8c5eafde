/*
 * Shows the Gulp tool window content when a project opens, if the project has gulpfiles. If the
 * manager already knows gulpfiles, the content is just added. If the manager is still in its
 * initial state, a detected gulpfile is registered first. Being DumbAware, the check may run while
 * indexing; the UI changes go to the event dispatch thread.
 */
package com.intellij.lang.javascript.buildTools.gulp;

import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.StartupActivity;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.ui.UIUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GulpStartupActivity implements StartupActivity, DumbAware {

  @Override
  public void runActivity(@NotNull final Project project) {
    final GulpfileManager manager = GulpfileManager.getInstance(project);
    if (manager.hasGulpfiles()) {
      UIUtil.invokeLaterIfNeeded(new Runnable() {
        @Override
        public void run() {
          setAvailable(project, null);
        }
      });
    } else if (manager.isInitial()) {
      final VirtualFile gulpfile = GulpUtil.detectGulpfile(project);
      if (gulpfile != null) {
        UIUtil.invokeLaterIfNeeded(new Runnable() {
          @Override
          public void run() {
            setAvailable(project, gulpfile);
          }
        });
      }
    }
  }

  /**
   * A given gulpfile is added before the content is requested, so the tool window sees it. With
   * null, only the content is added.
   */
  private static void setAvailable(@NotNull Project project, @Nullable VirtualFile gulpfileToAdd) {
    if (gulpfileToAdd != null) {
      GulpfileManager gulpfileManager = GulpfileManager.getInstance(project);
      gulpfileManager.addGulpfile(gulpfileToAdd);
    }
    GulpToolWindowManager.getInstance(project).addContentIfNeeded();
  }
}
