/*
 * Connects to a Full-profile server that this machine does not start or stop. There is no startup
 * executable, no shutdown parameters, no log file and no changed-file copying. Ports, security
 * stores, cell, node and server names come straight from the model's fields. EARs are uploaded
 * before deployment, and deployment is enabled only when the server version supports auto upload.
 * Exploded EARs are rejected on top of the base WAR check.
 */
package com.intellij.j2ee.webSphere.runDebug.configuration;

import com.intellij.execution.configurations.RuntimeConfigurationError;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.j2ee.webSphere.admin.WebSphereAdminServerParameters;
import com.intellij.j2ee.webSphere.configuration.WebSphereVersion;
import com.intellij.javaee.oss.server.JavaeeParameters;
import com.intellij.javaee.run.localRun.ExecutableObject;
import com.intellij.javaee.ui.packaging.ExplodedEarArtifactType;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.packaging.artifacts.ArtifactType;

import java.util.Set;

public class WebSphereFullRemoteHandler extends WebSphereFullHandler {
  public WebSphereFullRemoteHandler(WebSphereModel serverModel, WebSphereVersion version) {
    super(serverModel, version);
  }

  @Override
  public int getLocalHttpPort() {
    // The HTTP port is the model's default port rather than a value read from a server
    // configuration.
    return getServerModel().getDefaultPort();
  }

  @Override
  public int getServerPort() {
    return getServerModel().SOAP_PORT;
  }

  @Override
  public String getLogFilePath() {
    return null;
  }

  @Override
  public ExecutableObject createStartupExecutable() {
    // A null startup executable means there is no local process for this handler to launch.
    return null;
  }

  @Override
  public void getShutdownParameters(JavaeeParameters params, boolean isDebugMode) {
  }

  @Override
  protected WebSphereAdminServerParameters getAdminServerParameters() throws RuntimeConfigurationException {
    // Store paths are turned into the platform's separator form. The passwords and names are
    // returned as stored in the model.
    return new WebSphereAdminServerParameters() {
      @Override
      public boolean isSecured() {
        return getServerModel().SECURED;
      }

      @Override
      public String getTrustStorePath() {
        return FileUtil.toSystemDependentName(getServerModel().CLIENT_TRUST_FILE_PATH);
      }

      @Override
      public String getTrustStorePassword() {
        return getServerModel().CLIENT_TRUST_PASSWORD;
      }

      @Override
      public String getKeyStorePath() {
        return FileUtil.toSystemDependentName(getServerModel().CLIENT_KEY_FILE_PATH);
      }

      @Override
      public String getKeyStorePassword() {
        return getServerModel().CLIENT_KEY_PASSWORD;
      }

      @Override
      public String getCellName() {
        return getServerModel().CELL_NAME;
      }

      @Override
      public String getNodeName() {
        return getServerModel().NODE_NAME;
      }

      @Override
      public String getServerName() {
        return getServerModel().SERVER_NAME;
      }

      @Override
      public boolean isUploadEARBeforeDeploy() {
        // The remote server cannot read local files, so the EAR has to be uploaded before it is
        // deployed.
        return true;
      }
    };
  }

  @Override
  protected boolean isDeploymentSupported() {
    return getVersion().hasAutoUpload();
  }

  @Override
  public void updateChangedFiles(final Set<String> changedFiles) {
  }

  @Override
  protected void checkArtifactType(final ArtifactType artifactType) throws RuntimeConfigurationException {
    // Repeats the base check, so WARs are rejected as well as exploded EARs.
    super.checkArtifactType(artifactType);
    if (artifactType instanceof ExplodedEarArtifactType) {
      throw new RuntimeConfigurationError("WebSphere Full profile doesn't support remote deployment of exploded application");
    }
  }
}
