/*
 * Single shared instance of the packed web archive type, identified as "war" and reported as an
 * archive, unlike "exploded-war".
 */
package com.intellij.javaee.ui.packaging;

/**
 * The web archive (.war) artifact type.
 */
public class WarArtifactType extends WebApplicationArtifactType {
  private static final WarArtifactType INSTANCE = new WarArtifactType();

  public static WarArtifactType getInstance() {
    return INSTANCE;
  }

  public String getId() {
    return "war";
  }

  public boolean isArchive() {
    return true;
  }
}
