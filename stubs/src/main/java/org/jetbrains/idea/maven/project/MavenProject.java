// Stand-in for the host Maven plug-in's project model: its pom file, build plug-ins, dependencies and repositories.
package org.jetbrains.idea.maven.project;

import org.jetbrains.idea.maven.model.MavenArtifact;
import org.jetbrains.idea.maven.model.MavenPlugin;
import org.jetbrains.idea.maven.model.MavenRemoteRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MavenProject {
  private final File myFile;
  private final List<MavenPlugin> myPlugins;
  private final List<MavenArtifact> myDependencies;

  public MavenProject(File pomFile, List<MavenPlugin> plugins, List<MavenArtifact> dependencies) {
    myFile = pomFile;
    myPlugins = plugins;
    myDependencies = dependencies;
  }

  public String getPath() {
    return myFile.getPath().replace(File.separatorChar, '/');
  }

  public String getDirectory() {
    return myFile.getParentFile().getPath().replace(File.separatorChar, '/');
  }

  /**
   * explicitlyDeclaredOnly is ignored here, while the plug-in's MavenProject uses it to leave out
   * plug-ins not declared in the pom.
   */
  public MavenPlugin findPlugin(String groupId, String artifactId, boolean explicitlyDeclaredOnly) {
    for (MavenPlugin p : myPlugins) {
      if (groupId.equals(p.getGroupId()) && artifactId.equals(p.getArtifactId())) return p;
    }
    return null;
  }

  /** A new list of the dependencies with those coordinates. */
  public List<MavenArtifact> findDependencies(String groupId, String artifactId) {
    List<MavenArtifact> result = new ArrayList<>();
    for (MavenArtifact a : myDependencies) {
      if (groupId.equals(a.getGroupId()) && artifactId.equals(a.getArtifactId())) result.add(a);
    }
    return result;
  }

  /**
   * This is always empty in this stub, unlike the plug-in's MavenProject, which gives the
   * repositories read for the project.
   */
  public List<MavenRemoteRepository> getRemoteRepositories() {
    return Collections.emptyList();
  }
}
