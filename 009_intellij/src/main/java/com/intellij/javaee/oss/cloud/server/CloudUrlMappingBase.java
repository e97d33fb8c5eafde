/*
 * Maps cloud deployments to URLs. Both the web facet context and the file deployment context come
 * from the integration's deployment name for that deployment. The three-argument doCreateUrl takes
 * the base URL from the subclass's two-argument version and joins it with the relative path, or
 * with "/" when there is none.
 */
package com.intellij.javaee.oss.cloud.server;

import com.intellij.javaee.appServerIntegrations.ApplicationServerUrlMapping;
import com.intellij.javaee.context.FacetContextProvider;
import com.intellij.javaee.context.JavaeeAppFacetContextProvider;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.web.WebFacetContextProvider;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.openapi.deployment.DeploymentUtil;
import com.intellij.openapi.util.text.StringUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CloudUrlMappingBase extends ApplicationServerUrlMapping {
  private final CloudIntegration myIntegration;


  public CloudUrlMappingBase(final CloudIntegration integration) {
    myIntegration = integration;
  }

  @Override
  protected void collectFacetContextProviders(List<FacetContextProvider> facetContextProvider) {
    // The Java EE application provider is added before the web provider; the web provider's
    // context is overridden to use the deployment name.
    facetContextProvider.add(new JavaeeAppFacetContextProvider());
    facetContextProvider.add(new WebFacetContextProvider() {
      protected String getContextServerSpecific(@NotNull final DeploymentModel deploymentModel, @NotNull final WebFacet facet) {
        return getDeploymentName(deploymentModel);
      }
    });
  }

  protected String getFileContext(DeploymentModel deploymentModel) {
    return getDeploymentName(deploymentModel);
  }

  private String getDeploymentName(final DeploymentModel deploymentModel) {
    return myIntegration.createDeploymentName(deploymentModel);
  }

  /**
   * Delegates the host and context part to the abstract two-argument overload and only handles the
   * trailing path here.
   */
  protected String doCreateUrl(@NotNull final CommonModel serverConfig, @Nullable final String context, @Nullable final String relativePath) {
    String base = doCreateUrl(serverConfig, context);
    // A null or empty relativePath takes the else branch, so the base is always joined with
    // something. For example, "index.jsp" gives concatPaths(base, "index.jsp"), while "" or null
    // gives concatPaths(base, "/").
    if (StringUtil.isNotEmpty(relativePath)) {
      base = DeploymentUtil.concatPaths(new String[]{ base, relativePath });
    } else {
      base = DeploymentUtil.concatPaths(new String[]{ base, "/" });
    }

    return base;
  }

  /**
   * Subclasses build the base URL from the server configuration and a context that may be null.
   */
  protected abstract String doCreateUrl(@NotNull final CommonModel serverConfig, @Nullable final String context);
}
