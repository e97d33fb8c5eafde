package com.intellij.javaee.context;

import com.intellij.javaee.deployment.DeploymentModel;

/**
 * Gives the web context under which a deployment's facet is reached.
 */
public interface FacetContextProvider {
  String getContext(DeploymentModel deploymentModel);
}
