// Stand-in for the host's ConfigurationType: plain.
package com.intellij.execution.configurations;

public interface ConfigurationType {

  default String getId() {
    return null;
  }
}
