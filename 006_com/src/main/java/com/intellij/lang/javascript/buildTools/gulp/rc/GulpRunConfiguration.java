/*
 * Holds a gulp run configuration's name and an immutable GulpRunSettings. A change replaces the
 * whole settings object. The IDE gets a new GulpRunConfigurationEditor each time it asks for an
 * editor.
 */
package com.intellij.lang.javascript.buildTools.gulp.rc;

import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

/**
 * A gulp run configuration: a name and the run settings; edited by GulpRunConfigurationEditor.
 */
public class GulpRunConfiguration implements RunConfiguration {
  private final Project myProject;
  private String myName;
  /**
   * Starts with the Builder defaults: no node options, an empty gulpfile path, no tasks, no
   * environment variables, and the parent environment passed.
   */
  private GulpRunSettings myRunSettings = new GulpRunSettings.Builder().build();

  public GulpRunConfiguration(@NotNull Project project, @NotNull String name) {
    myProject = project;
    myName = name;
  }

  @Override
  public Project getProject() {
    return myProject;
  }

  @Override
  public ConfigurationType getType() {
    // Resolved through the registered type instance on each call.
    return GulpConfigurationType.getInstance();
  }

  @Override
  public String getName() {
    return myName;
  }

  public void setName(@NotNull String name) {
    myName = name;
  }

  @NotNull
  public GulpRunSettings getRunSettings() {
    return myRunSettings;
  }

  /**
   * To change one field, build from the current value: new
   * GulpRunSettings.Builder(getRunSettings()).setTasks(...).build().
   */
  public void setRunSettings(@NotNull GulpRunSettings runSettings) {
    myRunSettings = runSettings;
  }

  @Override
  public SettingsEditor<GulpRunConfiguration> getConfigurationEditor() {
    return new GulpRunConfigurationEditor(myProject);
  }
}
