// Stand-in for the host's project helpers: a file's path relative to the project's base path.
package com.intellij.openapi.project;

import com.intellij.openapi.vfs.VirtualFile;

public class ProjectUtil {
  public static String calcRelativeToProjectPath(VirtualFile file, Project project) {
    String path = file.getPath();
    String base = project == null ? null : project.getBasePath();
    if (path == null || base == null) return path;
    base = base.replace('\\', '/');
    return path.startsWith(base + "/") ? path.substring(base.length() + 1) : path;
  }
}
