package com.intellij.javaee.cloudfoundry.agent.settings;

/**
 * The memory sizes (MB) the cloud offers an application.
 */
public interface CFAppSettingsRange {
  int[] getMemoryChoices();
}
