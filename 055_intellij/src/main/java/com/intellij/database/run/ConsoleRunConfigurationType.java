/*
 * Registers the console run configuration type: its id is the class name, the display name and
 * description come from DatabaseMessages, and it has an icon and a single factory. That factory
 * creates template configurations with an empty name and VM parameters seeded from
 * getVmParameters.
 */
package com.intellij.database.run;

import com.intellij.database.DatabaseMessages;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.ConfigurationTypeUtil;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.icons.AllIcons;
import com.intellij.openapi.project.Project;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class ConsoleRunConfigurationType implements ConfigurationType {
  @NonNls public static final String ID = ConsoleRunConfigurationType.class.getName();
  private final ConfigurationFactory myFactory = new ConfigurationFactory(this) {
    @Override
    public RunConfiguration createTemplateConfiguration(Project project) {
      // Fills VM parameters from the type's default. When the new configuration already has a
      // value, the default is appended with no separator; with the empty default, "-Xmx512m" stays
      // "-Xmx512m".
      ConsoleRunConfiguration runConfiguration = new ConsoleRunConfiguration(project, this, "");
      if (runConfiguration.VM_PARAMETERS == null) {
        runConfiguration.VM_PARAMETERS = getVmParameters();
      }
      else {
        runConfiguration.VM_PARAMETERS += getVmParameters();
      }

      return runConfiguration;
    }
  };

  /**
   * Created lazily by getVmParameters, so callers never receive null.
   */
  private String myVmParameters;

  @NotNull
  public static ConsoleRunConfigurationType getInstance() {
    // Looks up the registered instance of this type and throws IllegalStateException when none is
    // found.
    ConsoleRunConfigurationType type = ConfigurationTypeUtil.findConfigurationType(ConsoleRunConfigurationType.class);
    if (type == null) {
      throw new IllegalStateException();
    }
    return type;
  }

  ConsoleRunConfigurationType() {
  }

  @Override
  public String getDisplayName() {
    return DatabaseMessages.message("console.run.configuration.title");
  }

  @Override
  public String getConfigurationTypeDescription() {
    return DatabaseMessages.message("console.run.configuration.type.description");
  }

  @Override
  public Icon getIcon() {
    return AllIcons.RunConfigurations.Ql_console;
  }

  @Override
  public ConfigurationFactory[] getConfigurationFactories() {
    // Each call returns a new array holding the same factory instance.
    return new ConfigurationFactory[]{myFactory};
  }

  @NotNull
  @Override
  public String getId() {
    return ID;
  }

  public String getVmParameters() {
    if (myVmParameters == null) {
      myVmParameters = "";
    }
    return myVmParameters;
  }
}
