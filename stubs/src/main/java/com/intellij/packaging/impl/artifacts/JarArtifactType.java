// Stand-in for the host's plain jar artifact type: its id.
package com.intellij.packaging.impl.artifacts;

import com.intellij.packaging.artifacts.ArtifactType;

public class JarArtifactType extends ArtifactType {
  private static final JarArtifactType INSTANCE = new JarArtifactType();

  public static JarArtifactType getInstance() {
    return INSTANCE;
  }

  public String getId() {
    return "jar";
  }
}
