// Stand-in for the Java EE plug-in's artifact helper: the stand-in's artifacts hold no modules, so they include no facets.
package com.intellij.javaee.artifact;

import com.intellij.facet.FacetTypeId;
import com.intellij.openapi.project.Project;
import com.intellij.packaging.artifacts.Artifact;

import java.util.Collection;
import java.util.Collections;

public class JavaeeArtifactUtil {
  private static final JavaeeArtifactUtil INSTANCE = new JavaeeArtifactUtil();

  public static JavaeeArtifactUtil getInstance() {
    return INSTANCE;
  }

  /** The facets (of the type, or all for null) whose output the artifact includes. */
  public <F> Collection<F> getFacetsIncludedInArtifact(Project project, Artifact artifact, FacetTypeId<? extends F> typeId) {
    return Collections.emptyList();
  }
}
