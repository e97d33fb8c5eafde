// Stand-in for the host Maven plug-in's embedded Maven: it resolves a plug-in to the artifacts of the local repository it was given.
package org.jetbrains.idea.maven.server;

import org.jetbrains.idea.maven.model.MavenArtifact;
import org.jetbrains.idea.maven.model.MavenPlugin;
import org.jetbrains.idea.maven.model.MavenRemoteRepository;
import org.jetbrains.idea.maven.utils.MavenProcessCanceledException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MavenEmbedderWrapper {
  private final List<MavenArtifact> myPluginArtifacts;

  public MavenEmbedderWrapper(List<MavenArtifact> pluginArtifacts) {
    myPluginArtifacts = pluginArtifacts;
  }

  public Collection<MavenArtifact> resolvePlugin(MavenPlugin plugin, List<MavenRemoteRepository> repositories,
                                                 NativeMavenProjectHolder nativeMavenProject, boolean transitive)
    throws MavenProcessCanceledException {
    return new ArrayList<>(myPluginArtifacts);
  }
}
