// Stand-in for the host's ConfigurationType: plain.
package com.intellij.execution.configurations;

public interface ConfigurationType {

  /**
   * Here and below, null or empty defaults sit where the IDE's interface leaves these methods
   * abstract.
   */
  default String getId() {
    return null;
  }

  default String getDisplayName() {
    return null;
  }

  default String getConfigurationTypeDescription() {
    return null;
  }

  default javax.swing.Icon getIcon() {
    return null;
  }

  default ConfigurationFactory[] getConfigurationFactories() {
    return new ConfigurationFactory[0];
  }
}
