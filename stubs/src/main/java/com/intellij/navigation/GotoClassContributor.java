// Stand-in for the host's Go to Class contributor (extension com.intellij.gotoClassContributor): names and the items of a name.
package com.intellij.navigation;

import com.intellij.openapi.project.Project;

public interface GotoClassContributor {
  String[] getNames(Project project, boolean includeNonProjectItems);

  NavigationItem[] getItemsByName(String name, String pattern, Project project, boolean includeNonProjectItems);

  String getQualifiedName(NavigationItem item);

  String getQualifiedNameSeparator();
}
