/*
 * Configures the Glassfish v2 admin server on top of the agent-based admin base, which is given
 * the v2 agent class and specifics jar. Deployment names come from the source file alone. The
 * deploy parameters carry a single flag that tells the agent whether it must supply a context
 * root. That flag can only be true for a remote deployment with an artifact, and it is decided by
 * the web root descriptor of the first facet in the artifact that has one.
 */
package com.intellij.javaee.oss.glassfish.admin;

import com.intellij.javaee.artifact.JavaeeArtifactUtil;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.facet.JavaeeFacet;
import com.intellij.javaee.oss.admin.JavaeeAgentAdminServerBase;
import com.intellij.javaee.oss.agent.AgentProxyFactory;
import com.intellij.javaee.oss.agent.ParametersMap;
import com.intellij.javaee.oss.glassfish.GlassfishUtil;
import com.intellij.javaee.oss.glassfish.model.GlassfishWebRoot;
import com.intellij.javaee.oss.server.JavaeeServerInstanceImpl;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.packaging.artifacts.Artifact;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Glassfish v2 administration server.
 */
public class Glassfish2AdminServerImpl extends JavaeeAgentAdminServerBase {
  private static final String SPECIFICS_MODULE_NAME = "idea-glassfish-srv2";
  private static final String SPECIFICS_JAR_PATH = "specifics/glassfish2-specifics.jar";

  public Glassfish2AdminServerImpl(AgentProxyFactory agentProxyFactory,
                                   List<File> libraries) throws Exception {
    super(agentProxyFactory,
          libraries,
          Collections.<File>emptyList(),
          SPECIFICS_MODULE_NAME,
          SPECIFICS_JAR_PATH,
          "com.intellij.javaee.oss.glassfish.agent.Glassfish2Agent");
  }

  @NotNull
  protected String getDeploymentName(DeploymentModel deployment, File source) {
    // A directory keeps its full name and an archive loses its extension, so "shop.war" as a file
    // gives "shop" but as an exploded directory stays "shop.war".
    String name = source.isDirectory() ? source.getName() : FileUtil.getNameWithoutExtension(source);
    assert name != null;

    return name;
  }

  protected void setupDeployParameters(DeploymentModel deployment, File source, ParametersMap deployParameters) {
    // The value is sent to the agent as the string "true" or "false".
    deployParameters.put("need.context.root", isNeedContextRoot(deployment).toString());
  }

  private static Boolean isNeedContextRoot(DeploymentModel deployment) {
    // A Ref lets the anonymous Runnable write the result; it starts at false, which is also the
    // answer for local deployments and deployments without an artifact.
    final Ref<Boolean> resultRef = new Ref<Boolean>(false);
    if (JavaeeServerInstanceImpl.isRemote(deployment)) {
      Project project = deployment.getCommonModel().getProject();
      Artifact artifact = deployment.getArtifact();
      if (artifact != null) {
        JavaeeArtifactUtil artifactUtil = JavaeeArtifactUtil.getInstance();
        Collection<JavaeeFacet> facets = artifactUtil.getFacetsIncludedInArtifact(project, artifact, null);

        // Passing null as the facet type asks for the facets included in the artifact without
        // narrowing them to one type.
        for (final JavaeeFacet facet : facets) {
          final GlassfishWebRoot web = GlassfishUtil.getWebRoot(facet);
          if (web != null) {
            // The descriptor value is read inside a read action.
            ApplicationManager.getApplication().runReadAction(new Runnable() {
              public void run() {
                String contextRoot = web.getContextRoot().getValue();
                // Both a null and an empty context root count as missing and set the flag to true.
                if (StringUtil.isEmpty(contextRoot)) {
                  resultRef.set(true);
                }
              }
            });
            // The loop stops at the first facet with a web root even when its context root is set,
            // so later facets are never checked.
            break;
          }
        }
      }
    }

    return resultRef.get();
  }
}
