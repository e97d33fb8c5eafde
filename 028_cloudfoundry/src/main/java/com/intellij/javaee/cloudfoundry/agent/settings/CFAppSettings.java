package com.intellij.javaee.cloudfoundry.agent.settings;

/**
 * Memory (MB) and instance count of an application; a null value leaves the application's own value unchanged.
 */
public interface CFAppSettings {
  Integer getMemory();

  Integer getInstances();
}
