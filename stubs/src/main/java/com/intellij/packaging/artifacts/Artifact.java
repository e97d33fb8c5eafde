// Stand-in for the host's Artifact: plain.
package com.intellij.packaging.artifacts;

public interface Artifact {
  default String getName() {
    return null;
  }

  default String getOutputPath() {
    return null;
  }

  default ArtifactType getArtifactType() {
    return null;
  }
}
