/*
 * Shared admin server logic for Glassfish v3 agents, which subclasses create with their own agent
 * class name. The constructor options become init parameters for the agent and feed the
 * "specify.name" deploy flag. A deployment's name is the application name from the first
 * application facet's descriptor when one is set. Failing that, it is the source file name, with
 * the extension removed when Glassfish accepts that extension for the artifact type. Deploy
 * parameters pick either Glassfish's own upload or a path prepared by the remote model, then add
 * session, context root and naming flags.
 */
package com.intellij.javaee.oss.glassfish.admin;

import com.intellij.javaee.application.facet.JavaeeApplicationFacet;
import com.intellij.javaee.artifact.JavaeeArtifactUtil;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.model.xml.application.JavaeeApplication;
import com.intellij.javaee.oss.admin.JavaeeAgentAdminServerBase;
import com.intellij.javaee.oss.agent.AgentProxyFactory;
import com.intellij.javaee.oss.agent.ParametersMap;
import com.intellij.javaee.oss.glassfish.server.GlassfishExtensions;
import com.intellij.javaee.oss.glassfish.server.GlassfishRemoteModel;
import com.intellij.javaee.oss.glassfish.server.GlassfishServerModel;
import com.intellij.javaee.oss.server.JavaeeDeploymentModelWithContext;
import com.intellij.javaee.oss.server.JavaeeServerInstanceImpl;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.io.FileUtilRt;
import com.intellij.packaging.artifacts.Artifact;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Glassfish v3 administration server.
 */
public class Glassfish3AdminServerBase extends JavaeeAgentAdminServerBase {
  private static final String SPECIFICS_MODULE_NAME = "idea-glassfish-srv3";
  private static final String SPECIFICS_JAR_PATH = "specifics/glassfish3-specifics.jar";

  /**
   * Sent to the agent as the "is.secured" init parameter.
   */
  private final boolean mySecured;
  /**
   * Sent to the agent as the "virtual.server" init parameter, null included.
   */
  private final String myVirtualServer;
  /**
   * When true, "specify.name" is always true; when false, it is true only for deployments without
   * an artifact.
   */
  private final boolean mySpecifyName;

  protected Glassfish3AdminServerBase(AgentProxyFactory agentProxyFactory,
                                      List<File> libraries,
                                      String agentClassName,
                                      boolean secured,
                                      String virtualServer,
                                      boolean specifyName) throws Exception {
    super(agentProxyFactory,
          libraries,
          Collections.<File>emptyList(),
          SPECIFICS_MODULE_NAME,
          SPECIFICS_JAR_PATH,
          agentClassName);
    mySecured = secured;
    myVirtualServer = virtualServer;
    mySpecifyName = specifyName;
  }

  @NotNull
  protected String getDeploymentName(final DeploymentModel deployment, File source) {
    // Fallback result: the full file name, extension included.
    String name = source.getName();

    final Artifact artifact = deployment.getArtifact();
    if (artifact != null) {
      // The facet model is read inside a read action; the result stays null when no application
      // facet, root or name value is found.
      String applicationName = new ReadAction<String>() {
        protected void run(Result<String> result) {
          final Project project = deployment.getCommonModel().getProject();
          final JavaeeArtifactUtil artifactUtil = JavaeeArtifactUtil.getInstance();
          final Collection<JavaeeApplicationFacet> applicationFacets =
            artifactUtil.getFacetsIncludedInArtifact(project, artifact, JavaeeApplicationFacet.ID);
          if (!applicationFacets.isEmpty()) {
            // If the artifact includes several application facets, only the first one returned
            // decides the name.
            final JavaeeApplicationFacet facet = applicationFacets.iterator().next();
            final JavaeeApplication application = facet.getRoot();
            if (application != null) {
              result.setResult(application.getApplicationName().getValue());
            }
          }
        }
      }.execute().getResultObject();
      // A descriptor application name always wins over any name derived from the file.
      if (applicationName != null) return applicationName;

      // The extension is stripped only when it is registered as valid for the artifact's type, so
      // "app.ear" becomes "app" in that case; otherwise the full name is kept.
      if (GlassfishExtensions.getInstance().isValidExtension(artifact.getArtifactType(), FileUtilRt.getExtension(name))) {
        String nameWithoutExtension = FileUtil.getNameWithoutExtension(name);
        assert nameWithoutExtension != null;

        return nameWithoutExtension;
      }
    }

    // This is reached with no artifact, or with an artifact whose extension was not accepted.
    assert name != null;
    return name;
  }

  protected void setupInitParameters(ParametersMap initParameters) {
    initParameters.put("is.secured", Boolean.toString(mySecured));
    initParameters.put("virtual.server", myVirtualServer);
  }

  protected void setupDeployParameters(DeploymentModel deployment, File source, ParametersMap deployParameters) throws Exception {
    // The cast requires a Glassfish server model and throws ClassCastException for any other
    // model.
    GlassfishServerModel serverModel = (GlassfishServerModel)deployment.getCommonModel().getServerModel();

    String path = source.getAbsolutePath();
    // For a non-remote server model, the absolute source path is sent as is and Glassfish upload
    // is off.
    boolean uploadWithGlassfish = false;
    if (serverModel instanceof GlassfishRemoteModel) {
      GlassfishRemoteModel remoteModel = (GlassfishRemoteModel)serverModel;
      // Glassfish upload is only enabled when the deployment is actually remote; otherwise the
      // path is replaced by whatever the remote model prepares.
      if (remoteModel.isUploadWithGlassfish()) {
        uploadWithGlassfish = JavaeeServerInstanceImpl.isRemote(deployment);
      }
      else {
        path = remoteModel.prepareDeployment(path, false);
      }
    }

    deployParameters.put("use.glassfish.upload", Boolean.toString(uploadWithGlassfish));
    // PRESERVE on the server model decides whether sessions are kept across redeploys.
    deployParameters.put("keep.sessions", Boolean.toString(serverModel.PRESERVE));

    // The cast requires a deployment model that carries context root settings.
    JavaeeDeploymentModelWithContext javaeeDeployment = (JavaeeDeploymentModelWithContext)deployment;
    deployParameters.put("is.default.context.root", Boolean.toString(javaeeDeployment.isDefaultContextRoot()));
    deployParameters.put("context.root", javaeeDeployment.getContextRoot());

    deployParameters.put("source.path", path);

    // A deployment without an artifact always has its name specified, regardless of the
    // constructor option.
    boolean specifyName = mySpecifyName || deployment.getArtifact() == null;
    deployParameters.put("specify.name", Boolean.toString(specifyName));
  }
}
