/*
 * Declares the artifact types Cloud Foundry deployments accept, WAR and plain artifacts, returning
 * a new fixed-size list on each call.
 */
package com.intellij.javaee.cloudfoundry;

import com.intellij.javaee.oss.server.JavaeeDeploymentProvider;
import com.intellij.javaee.ui.packaging.WarArtifactType;
import com.intellij.packaging.artifacts.ArtifactType;
import com.intellij.packaging.impl.artifacts.PlainArtifactType;

import java.util.Arrays;
import java.util.Collection;

public class CFDeploymentProvider extends JavaeeDeploymentProvider {
  public Collection<? extends ArtifactType> getSupportedArtifactTypes(){
    return Arrays.asList(WarArtifactType.getInstance(), PlainArtifactType.getInstance());
  }
}
