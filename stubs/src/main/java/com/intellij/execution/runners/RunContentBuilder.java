// Stand-in for the host's run tab builder: the search scope of a run is all places.
package com.intellij.execution.runners;

import com.intellij.execution.configurations.RunProfile;
import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;

public class RunContentBuilder {
  public static GlobalSearchScope createSearchScope(Project project, RunProfile runProfile) {
    return GlobalSearchScope.allScope(project);
  }
}
