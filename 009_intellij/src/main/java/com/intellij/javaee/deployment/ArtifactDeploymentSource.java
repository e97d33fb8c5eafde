/*
 * Wraps a project artifact as a deployment source and takes its name, output file and archive flag
 * from the artifact.
 */
package com.intellij.javaee.deployment;

import com.intellij.javaee.ui.packaging.JavaeeArtifactTypeBase;
import com.intellij.packaging.artifacts.Artifact;
import com.intellij.packaging.artifacts.ArtifactType;

import java.io.File;

/**
 * A deployment of an artifact of the project: its output.
 */
public class ArtifactDeploymentSource implements DeploymentSource {
  private final Artifact myArtifact;

  public ArtifactDeploymentSource(Artifact artifact) {
    myArtifact = artifact;
  }

  public Artifact getArtifact() {
    return myArtifact;
  }

  public String getPresentableName() {
    return myArtifact.getName();
  }

  public File getFile() {
    String path = myArtifact.getOutputFilePath();
    // Null when the artifact has no output file path.
    return path == null ? null : new File(path);
  }

  public boolean isArchive() {
    ArtifactType type = myArtifact.getArtifactType();
    // Only Java EE artifact types set the archive flag; other types use the interface default.
    return type instanceof JavaeeArtifactTypeBase ? ((JavaeeArtifactTypeBase)type).isArchive() : DeploymentSource.super.isArchive();
  }
}
