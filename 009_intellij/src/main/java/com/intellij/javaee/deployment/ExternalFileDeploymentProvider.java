package com.intellij.javaee.deployment;

import java.io.FileFilter;

import org.jetbrains.annotations.NotNull;

/**
 * Which files outside the project's artifacts a server can deploy.
 */
public interface ExternalFileDeploymentProvider {
  boolean isDirectoriesAllowed();

  @NotNull
  FileFilter getDeployableFileFilter();
}
