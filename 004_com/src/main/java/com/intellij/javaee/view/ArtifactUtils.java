/*
 * Collects the project's artifacts whose type the server's deployment provider lists as supported,
 * in the order the artifact manager returns them.
 */
package com.intellij.javaee.view;

import com.intellij.javaee.deployment.DeploymentProvider;
import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.openapi.project.Project;
import com.intellij.packaging.artifacts.Artifact;
import com.intellij.packaging.artifacts.ArtifactManager;
import com.intellij.packaging.artifacts.ArtifactType;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;

import org.jetbrains.annotations.NotNull;

public class ArtifactUtils {
  public static LinkedHashSet<Artifact> getServerSupportedArtifacts(@NotNull Project project, @NotNull CommonStrategy server) {
    LinkedHashSet<Artifact> result = new LinkedHashSet<Artifact>();
    DeploymentProvider provider = server.getDeploymentProvider();
    // With no deployment provider the supported set is empty, so no artifact matches and the
    // result is empty.
    Collection<? extends ArtifactType> allSupported = provider == null ? Collections.<ArtifactType>emptySet() :provider.getSupportedArtifactTypes();
    // A null collection of supported types skips the scan, so the method still returns an empty
    // set rather than null.
    if (allSupported != null) {
      for (Artifact artifact : ArtifactManager.getInstance(project).getArtifacts()) {
        if (allSupported.contains(artifact.getArtifactType())) {
          result.add(artifact);
        }
      }
    }
    return result;
  }
}
