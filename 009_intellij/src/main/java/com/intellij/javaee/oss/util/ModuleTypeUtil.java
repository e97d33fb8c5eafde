/*
 * Maps the artifact a deployment builds to EAR for packed or exploded enterprise archives and to
 * WAR for web applications; it gives null for any other type and when no artifact is set.
 */
package com.intellij.javaee.oss.util;

import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.admin.ModuleTypeWrapper;
import com.intellij.javaee.ui.packaging.EarArtifactType;
import com.intellij.javaee.ui.packaging.ExplodedEarArtifactType;
import com.intellij.javaee.ui.packaging.WebApplicationArtifactType;
import com.intellij.packaging.artifacts.Artifact;

import org.jetbrains.annotations.Nullable;

public class ModuleTypeUtil {
  /** The kind of module the deployment's artifact is: an enterprise or a web application; null for another. */
  @Nullable
  public static ModuleTypeWrapper getModuleType(DeploymentModel deployment) {
    Artifact artifact = deployment.getArtifact();
    if (artifact == null) return null;
    // Packed and exploded enterprise artifacts both count as EAR, and they are checked before the
    // web application type, so an artifact type matching both would be EAR.
    if (artifact.getArtifactType() instanceof EarArtifactType || artifact.getArtifactType() instanceof ExplodedEarArtifactType) {
      return ModuleTypeWrapper.EAR;
    }
    return artifact.getArtifactType() instanceof WebApplicationArtifactType ? ModuleTypeWrapper.WAR : null;
  }
}
