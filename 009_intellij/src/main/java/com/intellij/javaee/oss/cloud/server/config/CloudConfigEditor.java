package com.intellij.javaee.oss.cloud.server.config;

import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;

/**
 * Form editing a cloud configuration T within the choices of domain D.
 */
public abstract class CloudConfigEditor<T, D> extends SettingsEditor<T> {
  public abstract void init(Project project, D domain);
}
