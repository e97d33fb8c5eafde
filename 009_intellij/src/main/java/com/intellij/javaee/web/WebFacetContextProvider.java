package com.intellij.javaee.web;

import com.intellij.javaee.artifact.JavaeeArtifactUtil;
import com.intellij.javaee.context.FacetContextProvider;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.packaging.artifacts.Artifact;

import java.util.Collection;
import java.util.Collections;

/**
 * The web context of a web facet is the server-specific one for its deployment, given the web facet the deployment's
 * artifact includes (null where it includes none).
 */
public abstract class WebFacetContextProvider implements FacetContextProvider {
  public String getContext(DeploymentModel deploymentModel) {
    Artifact artifact = deploymentModel.getArtifact();
    Collection<WebFacet> facets = artifact == null ? Collections.<WebFacet>emptyList() : JavaeeArtifactUtil.getInstance()
      .getFacetsIncludedInArtifact(deploymentModel.getCommonModel().getProject(), artifact, WebFacet.ID);
    return getContextServerSpecific(deploymentModel, facets.isEmpty() ? null : facets.iterator().next());
  }

  protected abstract String getContextServerSpecific(DeploymentModel deploymentModel, WebFacet facet);
}
