package com.intellij.lang.javascript.buildTools.grunt;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;

/**
 * Finding gruntfiles and building the command line that runs grunt (grunt-cli) on one. The grunt
 * executable is "grunt" from the PATH ("grunt.cmd" on Windows) unless the system property
 * {@code grunt.executable} names another.
 */
public class GruntUtil {
  public static final String GRUNT_EXECUTABLE_PROPERTY = "grunt.executable";
  private static final String[] GRUNTFILE_NAMES = {"Gruntfile.js", "gruntfile.js", "Gruntfile.coffee", "gruntfile.coffee"};

  private GruntUtil() {
  }

  /** Whether the file is named as grunt looks for its gruntfile. */
  public static boolean isFileLookingLikeGruntfile(@Nullable VirtualFile file) {
    if (file == null || file.isDirectory()) return false;
    for (String name : GRUNTFILE_NAMES) {
      if (name.equals(file.getName())) return true;
    }
    return false;
  }

  /** The gruntfile in the project's base directory, or null. */
  @Nullable
  public static VirtualFile findChildGruntfile(@NotNull Project project) {
    VirtualFile baseDir = project.getBaseDir();
    if (baseDir == null) return null;
    for (String name : GRUNTFILE_NAMES) {
      VirtualFile child = baseDir.findChild(name);
      if (child != null && !child.isDirectory()) return child;
    }
    return null;
  }

  /** The file's path relative to the project's base directory, or its whole path outside it. */
  @NotNull
  public static String getRelativePath(@NotNull Project project, @NotNull VirtualFile file) {
    VirtualFile baseDir = project.getBaseDir();
    String relative = baseDir == null ? null : VfsUtilCore.getRelativePath(file, baseDir, File.separatorChar);
    if (relative == null) return file.getPresentableUrl();
    return relative.isEmpty() ? "." : relative;
  }

  /**
   * grunt with --gruntfile set to the gruntfile, run in the gruntfile's directory; with noColor,
   * --no-color keeps the output free of colour codes.
   */
  @NotNull
  public static GeneralCommandLine createTemplateGruntCommandLine(@Nullable Project project,
                                                                  @NotNull String systemDependentGruntfilePath,
                                                                  boolean noColor) {
    GeneralCommandLine commandLine = new GeneralCommandLine();
    commandLine.setExePath(getGruntExecutable());
    File gruntfile = new File(systemDependentGruntfilePath);
    if (gruntfile.getParentFile() != null) commandLine.setWorkDirectory(gruntfile.getParentFile().getPath());
    commandLine.addParameter("--gruntfile");
    commandLine.addParameter(systemDependentGruntfilePath);
    if (noColor) commandLine.addParameter("--no-color");
    return commandLine;
  }

  @NotNull
  private static String getGruntExecutable() {
    String executable = System.getProperty(GRUNT_EXECUTABLE_PROPERTY);
    if (executable != null && !executable.isEmpty()) return executable;
    return SystemInfo.isWindows ? "grunt.cmd" : "grunt";
  }
}
