/*
 * Suggests the PROVIDED dependency scope for any library stored in the application-server library
 * table, and returns null for every other library, so no scope is suggested for it.
 */
package com.intellij.j2ee.appServerIntegrations.impl;

import com.intellij.openapi.roots.DependencyScope;
import com.intellij.openapi.roots.LibraryDependencyScopeSuggester;
import com.intellij.openapi.roots.libraries.Library;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AppServerLibraryDependencyScopeSuggester extends LibraryDependencyScopeSuggester {
  @Nullable
  public DependencyScope getDefaultDependencyScope(@NotNull Library library) {
    if (library.getTable() instanceof AppServersLibraryTable) {
      return DependencyScope.PROVIDED;
    }
    return null;
  }
}
