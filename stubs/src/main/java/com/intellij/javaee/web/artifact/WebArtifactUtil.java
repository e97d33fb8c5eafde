// Stand-in for the Java EE plug-in's web artifact helper: the web application artifact types.
package com.intellij.javaee.web.artifact;

import com.intellij.javaee.ui.packaging.ExplodedWarArtifactType;
import com.intellij.javaee.ui.packaging.WarArtifactType;
import com.intellij.packaging.artifacts.ArtifactType;

public class WebArtifactUtil {
  private static final WebArtifactUtil INSTANCE = new WebArtifactUtil();

  public static WebArtifactUtil getInstance() {
    return INSTANCE;
  }

  public ArtifactType getWarArtifactType() {
    return WarArtifactType.getInstance();
  }

  public ArtifactType getExplodedWarArtifactType() {
    return ExplodedWarArtifactType.getInstance();
  }
}
