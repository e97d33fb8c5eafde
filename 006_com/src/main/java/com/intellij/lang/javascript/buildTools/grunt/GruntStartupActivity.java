/*
 * At project startup, makes the Grunt tool window available when Gruntfiles are already
 * registered. Otherwise, if the manager is still in its initial state and the project has a child
 * Gruntfile, that file is registered first. The UI step runs through invokeLaterIfNeeded, and
 * being DumbAware lets the activity run while indexing is in progress.
 */
package com.intellij.lang.javascript.buildTools.grunt;

import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.StartupActivity;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.ui.UIUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GruntStartupActivity implements StartupActivity, DumbAware {
  public void runActivity(@NotNull final Project project) {
    final GruntfileManager instance = GruntfileManager.getInstance(project);
    if (!instance.getGruntfiles().isEmpty()) {
      UIUtil.invokeLaterIfNeeded(new Runnable() {
        @Override
        public void run() {
          setAvailable(project, null);
        }
      });
    }
    else if (instance.isInitial()) {
      final VirtualFile gruntfile = GruntUtil.findChildGruntfile(project);
      if (gruntfile != null) {
        UIUtil.invokeLaterIfNeeded(new Runnable() {
          @Override
          public void run() {
            setAvailable(project, gruntfile);
          }
        });
      }
    }
  }

  private static void setAvailable(@NotNull final Project project, @Nullable final VirtualFile gruntfileToAdd) {
    // A null argument means nothing new is registered; the call only makes sure the panel exists.
    if (gruntfileToAdd != null) {
      final GruntfileManager gruntfileManager = GruntfileManager.getInstance(project);
      gruntfileManager.addGruntfile(gruntfileToAdd);
    }

    GruntToolWindowManager gruntToolWindowManager = GruntToolWindowManager.getInstance(project);
    // Passing false adds the panel if needed but does not show or activate the window.
    gruntToolWindowManager.setAvailable(false);
  }
}
