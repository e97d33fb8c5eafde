// Stand-in for the host's Module: plain.
package com.intellij.openapi.module;

import com.intellij.openapi.components.ComponentManager;
import com.intellij.openapi.project.Project;

/**
 * Defaults here give null for name, project and scopes, which the IDE's modules always have.
 */
public interface Module extends ComponentManager {
  /** The id of the module's type ("JAVA_MODULE"). */
  default String getModuleTypeName() {
    return null;
  }

  default String getName() {
    return null;
  }

  default Project getProject() {
    return null;
  }

  default com.intellij.psi.search.GlobalSearchScope getModuleScope(boolean includeTests) {
    return null;
  }

  default com.intellij.psi.search.GlobalSearchScope getModuleRuntimeScope(boolean includeTests) {
    return null;
  }

  default com.intellij.psi.search.GlobalSearchScope getModuleWithDependenciesAndLibrariesScope(boolean includeTests) {
    return null;
  }

  default com.intellij.psi.search.GlobalSearchScope getModuleContentWithDependenciesScope() {
    return getProject() == null ? null : com.intellij.psi.search.GlobalSearchScope.projectScope(getProject());
  }
}
