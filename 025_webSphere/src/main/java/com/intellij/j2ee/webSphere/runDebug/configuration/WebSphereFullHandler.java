/*
 * Holds the profile-handler logic shared by the local and remote Full-profile handlers. It keeps
 * the server model and version, and builds the admin client: a process agent runs on a JDK taken
 * from the server home, and subclasses supply the connection parameters and the deployment flag.
 * checkConfiguration walks every deployment model and passes each artifact's type to the
 * overridable checkArtifactType. The server port is reported as detectable, and the debug
 * environment variable is named DEBUG.
 */
package com.intellij.j2ee.webSphere.runDebug.configuration;

import com.intellij.execution.configurations.RuntimeConfigurationError;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.j2ee.webSphere.admin.WebSphereAdminServerImpl;
import com.intellij.j2ee.webSphere.admin.WebSphereAdminServerParameters;
import com.intellij.j2ee.webSphere.configuration.WebSphereVersion;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.admin.JavaeeAdmin;
import com.intellij.javaee.oss.agent.ProcessAgentProxyFactory;
import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.javaee.ui.packaging.WebApplicationArtifactType;
import com.intellij.openapi.projectRoots.JavaSdk;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.packaging.artifacts.Artifact;
import com.intellij.packaging.artifacts.ArtifactType;

public abstract class WebSphereFullHandler implements WebSphereProfileHandler {
  private final WebSphereModel myServerModel;
  private final WebSphereVersion myVersion;

  public WebSphereFullHandler(WebSphereModel serverModel, WebSphereVersion version) {
    myServerModel = serverModel;
    myVersion = version;
  }

  protected final WebSphereModel getServerModel() {
    return myServerModel;
  }

  protected final WebSphereVersion getVersion() {
    return myVersion;
  }

  @Override
  public boolean isDetectableServerPort() {
    return true;
  }

  @Override
  public JavaeeAdmin createServerAdmin(final JavaeeServerInstance serverInstance) throws Exception {
    // The anonymous factory overrides only the JDK choice, so the agent process starts with the
    // java directory under the server home instead of a project SDK.
    ProcessAgentProxyFactory agentProxyFactory = new ProcessAgentProxyFactory(serverInstance) {
      @Override
      protected Sdk getJdk() {
        return JavaSdk.getInstance().createJdk("WebSphere IBM JDK", myServerModel.getPathUnderHome("java").getAbsolutePath(), false);
      }
    };
    // getAdminServerParameters and isDeploymentSupported are abstract and are called here on every
    // admin creation. A subclass's checks therefore run when the admin is built.
    return new WebSphereAdminServerImpl(agentProxyFactory, myServerModel.getLibraries(), myVersion, getAdminServerParameters(),
                                        isDeploymentSupported());
  }

  @Override
  public void checkConfiguration() throws RuntimeConfigurationException {
    // Deployment models with no artifact are skipped. The first unsupported type throws, so later
    // models are not checked.
    for (DeploymentModel deploymentModel : myServerModel.getCommonModel().getDeploymentModels()) {
      Artifact artifact = deploymentModel.getArtifact();
      if (artifact != null) {
        checkArtifactType(artifact.getArtifactType());
      }
    }
  }

  /**
   * Base rule: any web application artifact type (WAR) is rejected. Subclasses may add further
   * types but should call super to keep this check.
   */
  protected void checkArtifactType(ArtifactType artifactType) throws RuntimeConfigurationException {
    if (artifactType instanceof WebApplicationArtifactType) {
      throw new RuntimeConfigurationError("WebSphere Full profile doesn't support deployment of WARs");
    }
  }

  @Override
  public String getDebugEnvVarName() {
    return "DEBUG";
  }

  protected abstract WebSphereAdminServerParameters getAdminServerParameters() throws RuntimeConfigurationException;

  protected abstract boolean isDeploymentSupported();
}
