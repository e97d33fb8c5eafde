// Stand-in for the host's artifacts of a project: the ones added, kept in memory per project; each is output under the
// project's out/artifacts/<name>.
package com.intellij.packaging.artifacts;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.packaging.elements.CompositePackagingElement;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ArtifactManager {
  private static final Key<ArtifactManager> KEY = Key.create("ArtifactManager");
  private final Project myProject;
  private final List<Artifact> myArtifacts = new CopyOnWriteArrayList<>();

  private ArtifactManager(Project project) {
    myProject = project;
  }

  public static ArtifactManager getInstance(Project project) {
    synchronized (project) {
      ArtifactManager manager = project.getUserData(KEY);
      if (manager == null) project.putUserData(KEY, manager = new ArtifactManager(project));
      return manager;
    }
  }

  public Artifact[] getArtifacts() {
    return myArtifacts.toArray(new Artifact[0]);
  }

  /**
   * The root element is dropped, so the artifact keeps no layout, unlike the host's artifacts,
   * whose root holds their packaging elements.
   */
  public Artifact addArtifact(String name, ArtifactType type, CompositePackagingElement<?> root) {
    String outputPath = myProject.getBasePath() + "/out/artifacts/" + name;
    Artifact artifact = new Artifact() {
      @Override
      public String getName() {
        return name;
      }

      @Override
      public String getOutputPath() {
        return outputPath;
      }

      @Override
      public ArtifactType getArtifactType() {
        return type;
      }

      @Override
      public String toString() {
        return name;
      }
    };
    myArtifacts.add(artifact);
    return artifact;
  }
}
