/*
 * Defines the server model base shared by cloud integrations. It has no predefined log files, a
 * default port of 80 and empty default credentials. The port, persistent data and integration are
 * all read through getCommonModel, so setCommonModel must run before these methods are used.
 * Validation is handed to the persistent data held by the common model's application server.
 */
package com.intellij.javaee.oss.cloud.server;

import com.intellij.execution.configurations.LogFileOptions;
import com.intellij.execution.configurations.PredefinedLogFile;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.server.JavaeeServerModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CloudServerModel extends JavaeeServerModel {
  protected String getDefaultUsername() {
    return "";
  }

  protected String getDefaultPassword() {
    return "";
  }

  @Override
  public int getDefaultPort() {
    return 80;
  }

  @Override
  protected int getServerPort() {
    return getCommonModel().getPort();
  }

  @Override
  public LogFileOptions getOptionsForPredefinedLogFile(final PredefinedLogFile file) {
    return null;
  }

  @NotNull
  @Override
  public PredefinedLogFile[] getPredefinedLogFiles() {
    return new PredefinedLogFile[0];
  }

  @Override
  protected String getLogFileId() {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean isApplicationServerNeeded() {
    // An application server is needed whenever the model is not local; the editor's stand-alone
    // CommonModel always reports non-local.
    return !isLocal();
  }

  @Nullable
  public CloudPersistentData getPersistentData() {
    final ApplicationServer applicationServer = getCommonModel().getApplicationServer();
    // Null when there is no application server. The cast expects CloudPersistentData and throws
    // ClassCastException for any other kind.
    return applicationServer == null ? null : (CloudPersistentData)applicationServer.getPersistentData();
  }

  @Override
  public void checkConfiguration() throws RuntimeConfigurationException {
    final CloudPersistentData persistentData = getPersistentData();
    // With no persistent data, the check passes without reporting a problem.
    if (persistentData != null) {
      persistentData.checkConfiguration(getCommonModel().getProject(), null);
    }
  }

  public String getDeploymentName(final DeploymentModel deployment) {
    // The cast expects the common model's integration to be a CloudIntegration, the type that
    // supplies deployment names.
    final CloudIntegration integration = (CloudIntegration)getCommonModel().getIntegration();
    return integration.createDeploymentName(deployment);
  }
}
