// Stand-in for the host's Artifact: plain.
package com.intellij.packaging.artifacts;

public interface Artifact {
  default String getName() {
    return null;
  }

  default String getOutputPath() {
    return null;
  }

  /** Where the artifact's output (its archive, or its exploded folder) is written. */
  default String getOutputFilePath() {
    return getOutputPath();
  }

  default ArtifactType getArtifactType() {
    return null;
  }
}
