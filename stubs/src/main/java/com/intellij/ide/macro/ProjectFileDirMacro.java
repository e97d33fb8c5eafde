// Stand-in for the host's ProjectFileDirMacro macro: its name, as written between $ signs, and the base directory of the context's project.
package com.intellij.ide.macro;

import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;

public class ProjectFileDirMacro extends Macro {
  @Override
  public String getName() {
    return "ProjectFileDir";
  }

  @Override
  public String expand(DataContext dataContext) {
    Project project = CommonDataKeys.PROJECT.getData(dataContext);
    return project == null || project.getBasePath() == null ? null : FileUtil.toSystemDependentName(project.getBasePath());
  }
}
