package com.intellij.lang.javascript.buildTools.gulp.rc;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a project's machine-specific gulp settings; the node interpreter defaults to "node" from
 * the PATH and the gulp package to node_modules/gulp in the project.
 */
public class GulpNonSharedSettingsManager {
  private final Project myProject;
  private GulpNonSharedSettings mySettings;

  public GulpNonSharedSettingsManager(@NotNull Project project) {
    myProject = project;
  }

  @NotNull
  public static GulpNonSharedSettingsManager getInstance(@NotNull Project project) {
    GulpNonSharedSettingsManager manager = ServiceManager.getService(project, GulpNonSharedSettingsManager.class);
    return manager != null ? manager : new GulpNonSharedSettingsManager(project);
  }

  @NotNull
  public synchronized GulpNonSharedSettings get() {
    if (mySettings == null) {
      String base = myProject.getBasePath() != null ? myProject.getBasePath() : "";
      mySettings = new GulpNonSharedSettings("node", new File(base, "node_modules" + File.separator + "gulp").getPath());
    }
    return mySettings;
  }

  public synchronized void set(@NotNull String nodeInterpreterPath, @NotNull String gulpPackageDirPath) {
    mySettings = new GulpNonSharedSettings(nodeInterpreterPath, gulpPackageDirPath);
  }

  /** Gulp package folders found in the project (node_modules/gulp); a new list the caller may sort. */
  @NotNull
  public List<String> detectAllGulpPackageDirs() {
    List<String> result = new ArrayList<>();
    if (myProject.getBasePath() != null) {
      File gulp = new File(myProject.getBasePath(), "node_modules" + File.separator + "gulp");
      if (gulp.isDirectory()) result.add(gulp.getPath());
    }
    return result;
  }
}
