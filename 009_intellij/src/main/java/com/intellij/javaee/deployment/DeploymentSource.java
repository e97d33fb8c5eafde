package com.intellij.javaee.deployment;

import java.io.File;

import org.jetbrains.annotations.Nullable;

public interface DeploymentSource {
  String getPresentableName();

  @Nullable
  File getFile();

  @Nullable
  default String getFilePath() {
    File file = getFile();
    return file == null ? null : file.getPath();
  }

  /** Whether the source is one archive file rather than an exploded folder. */
  default boolean isArchive() {
    return getFile() != null && getFile().isFile();
  }
}
