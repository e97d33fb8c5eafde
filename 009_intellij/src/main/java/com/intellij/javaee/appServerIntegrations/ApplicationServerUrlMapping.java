/*
 * Builds the URLs at which deployed files are served. Subclasses supply each deployment's context
 * through getFileContext and turn configuration, context and path into a URL through doCreateUrl,
 * which may use the plain createUrl helper. Both getUrlForDeployedFile overloads go through
 * createUrl(DeploymentModel, String). Facet context providers are gathered by the subclass into a
 * new list on each call.
 */
package com.intellij.javaee.appServerIntegrations;

import com.intellij.javaee.context.FacetContextProvider;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.run.configuration.CommonModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps deployments of a run configuration to the URLs they are served at.
 */
public abstract class ApplicationServerUrlMapping implements AppServerDeployedFileUrlProvider {
  public List<FacetContextProvider> getFacetContextProviders() {
    List<FacetContextProvider> result = new ArrayList<FacetContextProvider>();
    collectFacetContextProviders(result);
    return result;
  }

  protected abstract void collectFacetContextProviders(List<FacetContextProvider> facetContextProvider);

  protected abstract String getFileContext(DeploymentModel deploymentModel);

  protected abstract String doCreateUrl(CommonModel serverConfig, String context, String relativePath);

  /** The server's own URL for a context and path: http://host:port/context/path. */
  protected String createUrl(CommonModel serverConfig, String context, String relativePath) {
    StringBuilder url = new StringBuilder("http://").append(serverConfig.getHost()).append(':').append(serverConfig.getPort());
    for (String part : new String[]{context, relativePath}) {
      // Null or empty parts are skipped, so an empty context adds no extra slash.
      if (part == null || part.isEmpty()) continue;
      if (url.charAt(url.length() - 1) == '/') url.setLength(url.length() - 1);
      url.append(part.startsWith("/") ? "" : "/").append(part);
    }
    return url.toString();
  }

  /**
   * Takes the run configuration from the deployment, so callers need only the deployment and the
   * path.
   */
  public String createUrl(DeploymentModel deploymentModel, String relativePath) {
    return doCreateUrl(deploymentModel.getCommonModel(), getFileContext(deploymentModel), relativePath);
  }

  @Override
  public String getUrlForDeployedFile(com.intellij.javaee.serverInstances.J2EEServerInstance serverInstance, DeploymentModel deploymentModel,
                                      String relativePath) {
    return createUrl(deploymentModel, relativePath);
  }

  /** A file of the facet is served under the deployment's file context. */
  public String getUrlForDeployedFile(com.intellij.javaee.serverInstances.J2EEServerInstance serverInstance, DeploymentModel deploymentModel,
                                      com.intellij.javaee.web.facet.WebFacet facet, String relativePath) {
    return createUrl(deploymentModel, relativePath);
  }
}
