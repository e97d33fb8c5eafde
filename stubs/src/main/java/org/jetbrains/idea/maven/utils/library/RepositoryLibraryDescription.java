// Stand-in for the Maven plug-in's description of a library in a Maven repository: its group and artifact, named by the artifact; plain (nothing is downloaded).
package org.jetbrains.idea.maven.utils.library;

public class RepositoryLibraryDescription {
  private final String myGroupId;
  private final String myArtifactId;

  private RepositoryLibraryDescription(String groupId, String artifactId) {
    myGroupId = groupId;
    myArtifactId = artifactId;
  }

  /** The description of the library of the group and artifact. */
  public static RepositoryLibraryDescription findDescription(String groupId, String artifactId) {
    return new RepositoryLibraryDescription(groupId, artifactId);
  }

  public String getGroupId() {
    return myGroupId;
  }

  public String getArtifactId() {
    return myArtifactId;
  }

  public String getDisplayName() {
    return myArtifactId;
  }
}
