package com.intellij.javaee.ui.packaging;

/**
 * The exploded enterprise application (a folder laid out as an enterprise archive) artifact type.
 */
public class ExplodedEarArtifactType extends JavaeeArtifactTypeBase {
  private static final ExplodedEarArtifactType INSTANCE = new ExplodedEarArtifactType();

  public static ExplodedEarArtifactType getInstance() {
    return INSTANCE;
  }

  public String getId() {
    return "exploded-ear";
  }

  public boolean isArchive() {
    return false;
  }
}
