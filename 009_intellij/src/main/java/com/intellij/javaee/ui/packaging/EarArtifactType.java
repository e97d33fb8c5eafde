/*
 * Single shared instance of the packed enterprise archive type, identified as "ear" and reported
 * as an archive, unlike its exploded counterpart.
 */
package com.intellij.javaee.ui.packaging;

/**
 * The enterprise archive (.ear) artifact type.
 */
public class EarArtifactType extends JavaeeArtifactTypeBase {
  private static final EarArtifactType INSTANCE = new EarArtifactType();

  public static EarArtifactType getInstance() {
    return INSTANCE;
  }

  public String getId() {
    return "ear";
  }

  public boolean isArchive() {
    return true;
  }
}
