package com.intellij.javaee.context;

import com.intellij.javaee.deployment.DeploymentModel;

/**
 * Java EE application facets are reached at the server root.
 */
public class JavaeeAppFacetContextProvider implements FacetContextProvider {
  public String getContext(DeploymentModel deploymentModel) {
    return "/";
  }
}
