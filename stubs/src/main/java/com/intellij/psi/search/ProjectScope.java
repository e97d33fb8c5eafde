// Stand-in for the host's project scopes.
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;

public class ProjectScope {
  private ProjectScope() {
  }

  public static GlobalSearchScope getProjectScope(Project project) {
    return GlobalSearchScope.projectScope(project);
  }

  public static GlobalSearchScope getContentScope(Project project) {
    return GlobalSearchScope.projectScope(project);
  }
}
