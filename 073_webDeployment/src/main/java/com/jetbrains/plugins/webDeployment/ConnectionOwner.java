package com.jetbrains.plugins.webDeployment;

import com.intellij.openapi.project.Project;

import java.awt.Component;

import org.jetbrains.annotations.Nullable;

/**
 * Who a connection is opened for: the project or the component that dialogs about it belong to.
 */
public interface ConnectionOwner {
  @Nullable
  Component getComponentForDialogCreation();

  @Nullable
  Project getProjectForDialogCreation();
}
