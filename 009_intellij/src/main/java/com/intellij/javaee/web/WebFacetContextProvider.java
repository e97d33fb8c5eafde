package com.intellij.javaee.web;

import com.intellij.javaee.context.FacetContextProvider;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.web.facet.WebFacet;

/**
 * The web context of a web facet is the server-specific one for its deployment.
 */
public abstract class WebFacetContextProvider implements FacetContextProvider {
  public String getContext(DeploymentModel deploymentModel) {
    return getContextServerSpecific(deploymentModel, null);
  }

  protected abstract String getContextServerSpecific(DeploymentModel deploymentModel, WebFacet facet);
}
