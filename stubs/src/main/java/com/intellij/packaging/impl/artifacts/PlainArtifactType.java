// Stand-in for the host's plain (folder) artifact type: its id.
package com.intellij.packaging.impl.artifacts;

import com.intellij.packaging.artifacts.ArtifactType;

public class PlainArtifactType extends ArtifactType {
  private static final PlainArtifactType INSTANCE = new PlainArtifactType();

  public static PlainArtifactType getInstance() {
    return INSTANCE;
  }

  public String getId() {
    return "plain";
  }
}
