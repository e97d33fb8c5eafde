package com.intellij.javaee.oss.server;

import com.intellij.execution.configurations.LogFileOptions;
import com.intellij.execution.configurations.PredefinedLogFile;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.admin.JavaeeAdmin;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.run.configuration.ServerModel;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Server part of a run configuration of an open-source integration: credentials, ports and the admin it connects
 * through.
 */
public abstract class JavaeeServerModel implements ServerModel {
  public String USERNAME = getDefaultUsername();
  public String PASSWORD = getDefaultPassword();
  private CommonModel myCommonModel;

  protected String getDefaultUsername() {
    return "";
  }

  protected String getDefaultPassword() {
    return "";
  }

  public CommonModel getCommonModel() {
    return myCommonModel;
  }

  public void setCommonModel(CommonModel commonModel) {
    myCommonModel = commonModel;
  }

  public boolean isLocal() {
    return myCommonModel.isLocal();
  }

  public String getServerHost() {
    return myCommonModel.getHost();
  }

  public abstract int getDefaultPort();

  protected int getServerPort() {
    return getDefaultPort();
  }

  public int getLocalPort() {
    return myCommonModel.getPort();
  }

  public int getPingPort() {
    return getServerPort();
  }

  public boolean isTruncateLogFile() {
    return false;
  }

  public boolean isDetectableServerPort() {
    return false;
  }

  public boolean isDetectableLocalPort() {
    return false;
  }

  @NotNull
  public PredefinedLogFile[] getPredefinedLogFiles() {
    return new PredefinedLogFile[0];
  }

  public LogFileOptions getOptionsForPredefinedLogFile(PredefinedLogFile file) {
    return null;
  }

  protected String getLogFileId() {
    return null;
  }

  public void initProcessDebug(ProcessHandler handler) {
  }

  public boolean undeployBeforeDeploy(DeploymentModel deployment) {
    return false;
  }

  public void updateChangedFiles(Set<String> changedFilesPaths) {
  }

  public boolean isApplicationServerNeeded() {
    return true;
  }

  public void checkConfiguration() throws RuntimeConfigurationException {
  }

  protected abstract JavaeeAdmin createServerAdmin(JavaeeServerInstance serverInstance) throws Exception;
}
