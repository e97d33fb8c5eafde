package com.intellij.javaee.deployment;

import java.io.File;

import org.jetbrains.annotations.Nullable;

public interface DeploymentSource {
  String getPresentableName();

  @Nullable
  File getFile();

  /** Whether the source is one archive file rather than a folder. */
  default boolean isArchive() {
    File file = getFile();
    return file != null && !file.isDirectory();
  }
}
