/*
 * Administers a full WebSphere server through a separate agent process, handing the base class the
 * client factory, the specifics module name and jar path, and the agent class name. Before the
 * agent starts, init parameters pass version flags together with the security, cell, node and
 * server settings, all as strings. Each deploy adds one parameter telling whether the artifact
 * includes an EJB facet. The deployment name is the sanitized presentable name of the deployment
 * source, which the Liberty admin also uses through the static method. When deployment is not
 * supported, deploy and undeploy requests are dropped.
 */
package com.intellij.j2ee.webSphere.admin;

import com.intellij.j2ee.webSphere.client.WebSphereClientFactory;
import com.intellij.j2ee.webSphere.configuration.WebSphereVersion;
import com.intellij.javaee.artifact.JavaeeArtifactUtil;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.ejb.facet.EjbFacet;
import com.intellij.javaee.oss.admin.JavaeeAdminDeployCallback;
import com.intellij.javaee.oss.admin.JavaeeAgentAdminServerBase;
import com.intellij.javaee.oss.agent.ParametersMap;
import com.intellij.javaee.oss.agent.ProcessAgentProxyFactory;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.packaging.artifacts.Artifact;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class WebSphereAdminServerImpl extends JavaeeAgentAdminServerBase {
  private final WebSphereVersion myVersion;
  private final WebSphereAdminServerParameters myParameters;
  private final boolean myDeploymentSupported;

  @NonNls private static final String SPECIFICS_MODULE_NAME = "webSphereClientImpl";
  /**
   * Derived from the module name, giving "specifics/webSphereClientImpl.jar".
   */
  @NonNls private static final String SPECIFICS_JAR_PATH = "specifics/" + SPECIFICS_MODULE_NAME + ".jar";
  public WebSphereAdminServerImpl(final ProcessAgentProxyFactory agentProxyFactory,
                                  final List<File> instanceLibraries,
                                  final WebSphereVersion version,
                                  final WebSphereAdminServerParameters parameters,
                                  final boolean deploymentSupported) throws Exception {
    super(agentProxyFactory, instanceLibraries, Arrays.asList(WebSphereClientFactory.class), SPECIFICS_MODULE_NAME, SPECIFICS_JAR_PATH,
          "com.intellij.j2ee.webSphere.agent.WebSphereAgent");
    myVersion = version;
    myParameters = parameters;
    myDeploymentSupported = deploymentSupported;
  }

  @Override
  protected void setupInitParameters(final ParametersMap initParameters) {
    // Booleans are sent as the strings "true" or "false" from Boolean.toString.
    initParameters.put("has.auto.upload", Boolean.toString(myVersion.hasAutoUpload()));
    initParameters.put("is.use.ibm.algorithm", Boolean.toString(myVersion.isUseIbmAlgorithm()));

    // Security settings, including the store paths and passwords, are passed on exactly as the
    // parameters object returns them.
    initParameters.put("is.secured", Boolean.toString(myParameters.isSecured()));
    initParameters.put("trust.store.path", myParameters.getTrustStorePath());
    initParameters.put("trust.store.password", myParameters.getTrustStorePassword());
    initParameters.put("key.store.path", myParameters.getKeyStorePath());
    initParameters.put("key.store.password", myParameters.getKeyStorePassword());
    initParameters.put("cell.name", myParameters.getCellName());
    initParameters.put("node.name", myParameters.getNodeName());
    initParameters.put("server.name", myParameters.getServerName());
    initParameters.put("is.upload.ear.before.deploy", Boolean.toString(myParameters.isUploadEARBeforeDeploy()));
  }

  @Override
  protected void setupDeployParameters(final DeploymentModel deployment,
                                       final File source,
                                       final ParametersMap deployParameters) throws Exception {
    // The key is the same text as CONTAINS_EJB_FACET in WebSphereDeployPropertyNames, written here
    // as a literal.
    deployParameters.put("contains.ejb.facet", containsEjbFacet(deployment).toString());
  }

  private static Boolean containsEjbFacet(final DeploymentModel deployment) {
    final Artifact artifact = deployment.getArtifact();
    // A deployment with no artifact counts as having no EJB facet, and no read action is started.
    if (artifact == null) {
      return false;
    }

    // The facet lookup runs inside a read action, and its result is passed back out through the
    // Result object.
    return new ReadAction<Boolean>() {
      protected void run(final Result<Boolean> booleanResult) throws Throwable {
        // True when the artifact includes at least one EJB facet of the deployment's project.
        final Collection<EjbFacet> facets = JavaeeArtifactUtil.getInstance().getFacetsIncludedInArtifact(deployment.getCommonModel().getProject(), artifact, EjbFacet.ID);
        booleanResult.setResult(!facets.isEmpty());
      }
    }.execute().getResultObject();
  }


  @NotNull
  @Override
  protected String getDeploymentName(final DeploymentModel deployment, final File source) throws Exception {
    return getDeploymentName(deployment);
  }

  /**
   * Sanitized so the name can serve as a file name; the Liberty admin uses the same value as the
   * application id and MBean name.
   */
  public static String getDeploymentName(final DeploymentModel deployment) {
    return FileUtil.sanitizeFileName(deployment.getDeploymentSource().getPresentableName());
  }

  @Override
  public void startDeploy(final DeploymentModel deployment, final File source, final JavaeeAdminDeployCallback callback) {
    // The callback is not invoked when deployment is unsupported, so the caller gets no result for
    // this request.
    if (!myDeploymentSupported) return;
    super.startDeploy(deployment, source, callback);
  }

  @Override
  public void startUndeploy(final DeploymentModel deployment, final File source, final JavaeeAdminDeployCallback callback) {
    // Undeploy follows the same rule as deploy: when unsupported, it returns without calling the
    // callback.
    if (!myDeploymentSupported) return;
    super.startUndeploy(deployment, source, callback);
  }
}
