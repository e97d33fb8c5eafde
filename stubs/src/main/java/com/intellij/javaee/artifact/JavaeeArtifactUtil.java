// Stand-in for the Java EE plug-in's artifact helper: the stand-in's artifacts keep no layout, so an artifact includes
// the facets (of the type, or all) of its project's modules; no artifact type is an EJB application.
package com.intellij.javaee.artifact;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetManager;
import com.intellij.facet.FacetTypeId;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.packaging.artifacts.Artifact;
import com.intellij.packaging.artifacts.ArtifactType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class JavaeeArtifactUtil {
  private static final JavaeeArtifactUtil INSTANCE = new JavaeeArtifactUtil();

  public static JavaeeArtifactUtil getInstance() {
    return INSTANCE;
  }

  /** The facets (of the type, or all for null) whose output the artifact includes. */
  @SuppressWarnings("unchecked")
  public <F> Collection<F> getFacetsIncludedInArtifact(Project project, Artifact artifact, FacetTypeId<? extends F> typeId) {
    List<F> result = new ArrayList<>();
    for (Module module : ModuleManager.getInstance(project).getModules()) {
      for (Facet facet : FacetManager.getInstance(module).getAllFacets()) {
        if (typeId == null || typeId.equals(facet.getTypeId())) result.add((F)facet);
      }
    }
    return result;
  }

  public boolean isEjbApplication(ArtifactType type) {
    return false;
  }

  public ArtifactType getEarArtifactType() {
    return com.intellij.javaee.ui.packaging.EarArtifactType.getInstance();
  }

  public ArtifactType getExplodedEarArtifactType() {
    return com.intellij.javaee.ui.packaging.ExplodedEarArtifactType.getInstance();
  }

  /** Whether the type's output is an archive file (rather than a folder). */
  public boolean isArchive(ArtifactType type) {
    return type instanceof com.intellij.javaee.ui.packaging.JavaeeArtifactTypeBase && ((com.intellij.javaee.ui.packaging.JavaeeArtifactTypeBase)type).isArchive();
  }
}
