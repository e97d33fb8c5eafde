/*
 * Narrows the project scope to files with a given name suffix: contains demands both the suffix
 * and project membership, and the module-content and library questions are answered by the wrapped
 * project scope. ApiFilesScope fixes the suffix to DrupalHooksUtils' API helper extension.
 */
package com.jetbrains.php.drupal.hooks;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.GlobalSearchScope;

import org.jetbrains.annotations.NotNull;

/**
 * The project's files whose names end with the suffix.
 */
public class NameSuffixFilesScope extends GlobalSearchScope {
  private final GlobalSearchScope myProjectScope;
  private final String mySuffix;

  public NameSuffixFilesScope(@NotNull Project project, @NotNull String suffix) {
    super(project);
    myProjectScope = GlobalSearchScope.projectScope(project);
    mySuffix = suffix;
  }

  @Override
  public boolean contains(VirtualFile file) {
    // A plain endsWith on the name, so a suffix such as ".php" would also match "x.api.php".
    return file.getName().endsWith(mySuffix) && myProjectScope.contains(file);
  }

  @Override
  public boolean isSearchInModuleContent(@NotNull Module aModule) {
    return myProjectScope.isSearchInModuleContent(aModule);
  }

  @Override
  public boolean isSearchInLibraries() {
    return myProjectScope.isSearchInLibraries();
  }

  /**
   * The *.api.php files, where Drupal modules document their hooks as hook_NAME functions.
   */
  public static class ApiFilesScope extends NameSuffixFilesScope {
    public ApiFilesScope(@NotNull Project project) {
      super(project, DrupalHooksUtils.DRUPAL_HOOK_API_HELPER_EXTENSION);
    }
  }
}
