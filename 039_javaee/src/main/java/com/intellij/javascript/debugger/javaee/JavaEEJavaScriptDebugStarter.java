/*
 * Builds the JavaScript debugger's local-to-remote URL mappings for Java EE run configurations.
 * For each deployment that has an artifact, it asks the server integration for the URL of "/". It
 * then maps every web root of each web facet packed in that artifact to that URL.
 * getWebRootMappings gathers these file-to-URL pairs in a map, and createMappings turns each pair
 * into a bean of local path and remote URL.
 */
package com.intellij.javascript.debugger.javaee;

import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.javaee.appServerIntegrations.AppServerDeployedFileUrlProvider;
import com.intellij.javaee.appServerIntegrations.ApplicationServerUrlMapping;
import com.intellij.javaee.artifact.JavaeeArtifactUtil;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.javascript.debugger.execution.BaseJavaScriptDebuggerStarter;
import com.intellij.javascript.debugger.execution.RemoteUrlMappingBean;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.packaging.artifacts.Artifact;
import com.intellij.util.SmartList;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JavaEEJavaScriptDebugStarter extends BaseJavaScriptDebuggerStarter<CommonModel, J2EEServerInstance> {
  @Override
  public boolean isApplicable(@NotNull RunConfiguration runConfiguration) {
    // Accepting only CommonModel here is what lets createMappings take its configuration as a
    // CommonModel.
    return runConfiguration instanceof CommonModel;
  }

  @Nullable
  @Override
  protected List<RemoteUrlMappingBean> createMappings(@NotNull String url, @NotNull CommonModel runConfiguration, @NotNull J2EEServerInstance serverInstance, @NotNull Project project) {
    List<RemoteUrlMappingBean> mappings = new SmartList<RemoteUrlMappingBean>();
    // An empty map yields an empty list, not null, so a server with no resolvable web roots still
    // returns a value.
    Map<VirtualFile,String> webRootUrls = getWebRootMappings(runConfiguration, serverInstance, project);
    for (Map.Entry<VirtualFile,String> entry : webRootUrls.entrySet()) {
      mappings.add(new RemoteUrlMappingBean(entry.getKey().getPath(), entry.getValue()));
    }
    return mappings;
  }

  private static Map<VirtualFile, String> getWebRootMappings(CommonModel runConfiguration, J2EEServerInstance serverInstance, Project project) {
    AppServerDeployedFileUrlProvider urlProvider = serverInstance.getIntegration().getDeployedFileUrlProvider();
    Map<VirtualFile, String> webRootUrls = new HashMap<VirtualFile, String>();
    for (DeploymentModel deploymentModel : runConfiguration.getDeploymentModels()) {
      Artifact artifact = deploymentModel.getArtifact();
      // A deployment without an artifact has no facets to look up, so it adds nothing.
      if (artifact == null) {
        continue;
      }
      Collection<WebFacet> webFacets = JavaeeArtifactUtil.getInstance().getFacetsIncludedInArtifact(project, artifact, WebFacet.ID);
      for (WebFacet webFacet : webFacets) {
        // use the facet-aware lookup when the provider supports it
        String webRootUrl;
        if (urlProvider instanceof ApplicationServerUrlMapping) {
          webRootUrl = ((ApplicationServerUrlMapping)urlProvider).getUrlForDeployedFile(serverInstance, deploymentModel, webFacet, "/");
        }
        else {
          webRootUrl = urlProvider.getUrlForDeployedFile(serverInstance, deploymentModel, "/");
        }
        // When the server gives no URL for a facet, that facet's web roots are left unmapped.
        if (webRootUrl != null) {
          for (VirtualFile webRootFile : webFacet.getWebRoots()) {
            if (webRootFile != null) {
              // The map is keyed by file, so a web root reached through several facets or
              // deployments keeps only the URL from the last one visited.
              webRootUrls.put(webRootFile, webRootUrl);
            }
          }
        }
      }
    }
    return webRootUrls;
  }
}
