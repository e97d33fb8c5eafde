// Stand-in for the host's FilePathRelativeToProjectRootMacro macro: its name, as written between $ signs, and the path of the context's file from the project's base directory.
package com.intellij.ide.macro;

import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFile;

public class FilePathRelativeToProjectRootMacro extends Macro {
  @Override
  public String getName() {
    return "FilePathRelativeToProjectRoot";
  }

  @Override
  public String expand(DataContext dataContext) {
    VirtualFile file = getVirtualFile(dataContext);
    Project project = CommonDataKeys.PROJECT.getData(dataContext);
    String base = project == null ? null : project.getBasePath();
    if (file == null || base == null) return null;
    String root = FileUtil.toSystemIndependentName(base) + "/";
    return file.getPath().startsWith(root) ? FileUtil.toSystemDependentName(file.getPath().substring(root.length())) : null;
  }
}
