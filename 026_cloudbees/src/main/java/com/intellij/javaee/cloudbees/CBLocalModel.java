/*
 * Local run model. Its HTTP port serves as the local port and its JNDI port as the server port;
 * neither is detectable, so both come from the editor. Validation requires a configured client
 * library and exactly one deployment. Admin calls go to a local admin server wrapped in a client.
 */
package com.intellij.javaee.cloudbees;

import com.intellij.execution.configurations.RuntimeConfigurationError;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.javaee.oss.admin.JavaeeAdmin;
import com.intellij.javaee.oss.admin.JavaeeAdminClientImpl;
import com.intellij.javaee.oss.cloud.server.CloudServerModel;
import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.openapi.options.SettingsEditor;

public class CBLocalModel extends CloudServerModel {
  private static final int DEFAULT_HTTP_PORT = 8080;

  /**
   * Starts at 8080, the same value getDefaultPort reports.
   */
  public int HTTP_PORT_X = DEFAULT_HTTP_PORT;
  public int JNDI_PORT = 1099;

  public int getDefaultPort() {
    return DEFAULT_HTTP_PORT;
  }

  public int getLocalPort() {
    return HTTP_PORT_X;
  }

  protected int getServerPort() {
    return JNDI_PORT;
  }

  public boolean isDetectableLocalPort() {
    return false;
  }

  public boolean isDetectableServerPort() {
    return false;
  }

  protected JavaeeAdmin createServerAdmin(JavaeeServerInstance serverInstance) throws Exception {
    return new JavaeeAdminClientImpl(new CBAdminLocalServerImpl());
  }

  public SettingsEditor getEditor() {
    return new CBLocalEditor();
  }

  public void checkConfiguration() throws RuntimeConfigurationException {
    CBClientLibraryManager.getInstance().checkConfiguration(getCommonModel().getProject(), null);

    // Zero deployments fail here just as two or more do, so a valid local run has exactly one.
    if (getCommonModel().getDeploymentModels().size() != 1) {
      throw new RuntimeConfigurationError("There should be single deployment");
    }
  }
}
