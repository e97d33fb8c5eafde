/*
 * Finds the repositories declared by annotation within one module's reach.
 */
package com.intellij.spring.data.util;

import com.intellij.jam.JamService;
import com.intellij.openapi.module.Module;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.spring.data.jam.SpringRepositoryDefinition;

import java.util.List;

public class SpringDataUtil {
  /** The @RepositoryDefinition repositories of the module and its libraries. */
  public static List<SpringRepositoryDefinition> getRepositoryDefinitions(Module module) {
    // Searches the module, its dependencies and its libraries for classes with that annotation and
    // wraps each one through META.
    return JamService.getJamService(module.getProject()).getJamClassElements(SpringRepositoryDefinition.META,
      "org.springframework.data.repository.RepositoryDefinition", GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module));
  }
}
