// Stand-in for the host's artifacts of a project: none.
package com.intellij.packaging.artifacts;

import com.intellij.openapi.project.Project;

public class ArtifactManager {
  public static ArtifactManager getInstance(Project project) {
    return new ArtifactManager();
  }

  public Artifact[] getArtifacts() {
    return new Artifact[0];
  }
}
