package com.intellij.javaee.ui.packaging;

/**
 * The exploded web application (a folder laid out as a web archive) artifact type.
 */
public class ExplodedWarArtifactType extends WebApplicationArtifactType {
  private static final ExplodedWarArtifactType INSTANCE = new ExplodedWarArtifactType();

  public static ExplodedWarArtifactType getInstance() {
    return INSTANCE;
  }

  public String getId() {
    return "exploded-war";
  }

  public boolean isArchive() {
    return false;
  }
}
