/*
 * Finds gulpfiles by walking the project's base directory through the virtual file system and
 * matching file names. detectGulpfile chooses one of the files that listGulpfiles returns.
 * getRelativePath turns a file into a path for display.
 */
package com.intellij.lang.javascript.buildTools.gulp;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Finding gulpfiles: files named gulpfile.js (any case) in the project. */
public class GulpUtil {
  private GulpUtil() {
  }

  public static boolean isFileLookingLikeGulpfile(@NotNull String fileName) {
    // Case is ignored, so "Gulpfile.JS" also counts.
    return fileName.equalsIgnoreCase("gulpfile.js");
  }

  /** The gulpfiles under the project's base directory, node_modules folders left out. */
  @NotNull
  public static List<VirtualFile> listGulpfiles(@NotNull Project project) {
    List<VirtualFile> result = new ArrayList<>();
    VirtualFile baseDir = project.getBaseDir();
    // A project without a base directory gives an empty list.
    if (baseDir != null) collect(baseDir, result);
    return result;
  }

  private static void collect(VirtualFile dir, List<VirtualFile> result) {
    for (VirtualFile child : dir.getChildren()) {
      if (child.isDirectory()) {
        // node_modules is skipped at every depth, so gulpfiles inside installed packages are never
        // listed.
        if (!"node_modules".equals(child.getName())) collect(child, result);
      }
      else if (isFileLookingLikeGulpfile(child.getName())) {
        result.add(child);
      }
    }
  }

  /** The gulpfile in the project's base directory, else the only one in the project, else null. */
  @Nullable
  public static VirtualFile detectGulpfile(@NotNull Project project) {
    List<VirtualFile> all = listGulpfiles(project);
    VirtualFile baseDir = project.getBaseDir();
    for (VirtualFile file : all) {
      // A gulpfile directly in the base directory wins over deeper ones; the first one found in
      // walk order is taken.
      if (baseDir != null && baseDir.equals(file.getParent())) return file;
    }
    // Otherwise a single found file is returned; no files, or two or more in subfolders, give
    // null.
    return all.size() == 1 ? all.get(0) : null;
  }

  @NotNull
  public static String getRelativePath(@NotNull Project project, @NotNull VirtualFile file) {
    VirtualFile baseDir = project.getBaseDir();
    // Example: base/app/gulpfile.js gives "app/gulpfile.js" with the platform separator; a file
    // outside the base directory, or a project with no base directory, falls back to the
    // presentable URL.
    String relative = baseDir == null ? null : VfsUtilCore.getRelativePath(file, baseDir, File.separatorChar);
    return relative != null ? relative : file.getPresentableUrl();
  }
}
