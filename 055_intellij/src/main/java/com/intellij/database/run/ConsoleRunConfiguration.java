/*
 * Holds a query console's run configuration: the project and factory it was made with, a name that
 * can be changed, VM parameters that callers read and write directly, and the console context; its
 * type comes from the factory.
 */
package com.intellij.database.run;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;

/**
 * A query console's run configuration: the VM parameters and the console context it opens with.
 */
public class ConsoleRunConfiguration implements RunConfiguration {
  /**
   * Null until a caller assigns it.
   */
  public String VM_PARAMETERS;
  private final Project myProject;
  private final ConfigurationFactory myFactory;
  private String myName;
  /**
   * Null until setConsoleContext; the object given is kept as it is, so changes made to it later
   * show through getConsoleContext.
   */
  private ConsoleContextProvider.ConsoleContext myConsoleContext;

  public ConsoleRunConfiguration(Project project, ConfigurationFactory factory, String name) {
    myProject = project;
    myFactory = factory;
    myName = name;
  }

  @Override
  public Project getProject() {
    return myProject;
  }

  @Override
  public String getName() {
    return myName;
  }

  @Override
  public void setName(String name) {
    myName = name;
  }

  @Override
  public ConfigurationType getType() {
    // Comes from the factory, so configurations made by one factory share a type.
    return myFactory.getType();
  }

  @Override
  public SettingsEditor<ConsoleRunConfiguration> getConfigurationEditor() {
    // Each call makes a new editor bound to this configuration.
    return new ConsoleRunConfigurationEditor(this);
  }

  public ConsoleContextProvider.ConsoleContext getConsoleContext() {
    return myConsoleContext;
  }

  public void setConsoleContext(ConsoleContextProvider.ConsoleContext context) {
    myConsoleContext = context;
  }
}
