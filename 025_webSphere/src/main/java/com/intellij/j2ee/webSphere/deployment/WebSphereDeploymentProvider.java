/*
 * Declares which artifact types this WebSphere deployment provider accepts: packed and exploded
 * EARs from the Java EE artifact utility, and exploded and packed WARs from the web artifact
 * utility.
 */
package com.intellij.j2ee.webSphere.deployment;

import com.intellij.javaee.artifact.JavaeeArtifactUtil;
import com.intellij.javaee.oss.server.JavaeeDeploymentProvider;
import com.intellij.javaee.web.artifact.WebArtifactUtil;
import com.intellij.packaging.artifacts.ArtifactType;

import java.util.Arrays;
import java.util.Collection;

public class WebSphereDeploymentProvider extends JavaeeDeploymentProvider {
  @Override
  public Collection<? extends ArtifactType> getSupportedArtifactTypes() {
    // Each artifact type is looked up from its utility singleton on every call, and the list
    // returned by Arrays.asList has a fixed size.
    return Arrays.asList(
        JavaeeArtifactUtil.getInstance().getEarArtifactType(),
        JavaeeArtifactUtil.getInstance().getExplodedEarArtifactType(),

        WebArtifactUtil.getInstance().getExplodedWarArtifactType(),
        WebArtifactUtil.getInstance().getWarArtifactType()
    );
  }
}
