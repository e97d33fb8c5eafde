package com.intellij.javaee.ui.packaging;

import com.intellij.packaging.artifacts.ArtifactType;

/**
 * Artifact types of Java EE modules (exploded or archive).
 */
public abstract class JavaeeArtifactTypeBase extends ArtifactType {
  public abstract boolean isArchive();
}
