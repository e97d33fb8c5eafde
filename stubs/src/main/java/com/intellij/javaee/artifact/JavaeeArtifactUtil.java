// Stand-in for the Java EE plug-in's artifact helpers: the stand-in's artifacts keep no layout, so an artifact includes
// the facets of the type in its project's modules; no artifact type is an EJB application.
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
  private static final JavaeeArtifactUtil ourInstance = new JavaeeArtifactUtil();

  public static JavaeeArtifactUtil getInstance() {
    return ourInstance;
  }

  @SuppressWarnings("unchecked")
  public <F extends Facet> Collection<F> getFacetsIncludedInArtifact(Project project, Artifact artifact, FacetTypeId<F> typeId) {
    List<F> result = new ArrayList<>();
    for (Module module : ModuleManager.getInstance(project).getModules()) {
      for (Facet facet : FacetManager.getInstance(module).getAllFacets()) {
        if (typeId.equals(facet.getTypeId())) result.add((F)facet);
      }
    }
    return result;
  }

  public boolean isEjbApplication(ArtifactType type) {
    return false;
  }
}
