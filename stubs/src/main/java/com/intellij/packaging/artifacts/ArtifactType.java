// Stand-in for the host's ArtifactType: plain (an id where the type gives one).
package com.intellij.packaging.artifacts;

public abstract class ArtifactType {
  public String getId() {
    return null;
  }
}
