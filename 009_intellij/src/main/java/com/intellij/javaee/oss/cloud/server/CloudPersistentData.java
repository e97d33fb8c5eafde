package com.intellij.javaee.oss.cloud.server;

import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.javaee.appServerIntegrations.ApplicationServerPersistentData;
import com.intellij.openapi.project.Project;

import javax.swing.JComponent;

/**
 * Account settings of a cloud target.
 */
public interface CloudPersistentData extends ApplicationServerPersistentData {
  void checkConfiguration(Project project, JComponent parent) throws RuntimeConfigurationException;
}
