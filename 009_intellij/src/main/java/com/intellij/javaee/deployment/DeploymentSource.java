package com.intellij.javaee.deployment;

import java.io.File;

import org.jetbrains.annotations.Nullable;

public interface DeploymentSource {
  String getPresentableName();

  @Nullable
  File getFile();
}
