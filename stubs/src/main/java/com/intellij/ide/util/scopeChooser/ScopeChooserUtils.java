// Stand-in for the host's named search scopes: "All Places" is every file, any other name the project's files.
package com.intellij.ide.util.scopeChooser;

import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;

public final class ScopeChooserUtils {
  private ScopeChooserUtils() {
  }

  public static GlobalSearchScope findScopeByName(Project project, String scopeName) {
    return "All Places".equals(scopeName) ? GlobalSearchScope.allScope(project) : GlobalSearchScope.projectScope(project);
  }
}
