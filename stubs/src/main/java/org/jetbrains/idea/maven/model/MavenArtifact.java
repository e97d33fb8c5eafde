// Stand-in for the host Maven plug-in's resolved artifact: coordinates, scope and file.
package org.jetbrains.idea.maven.model;

import java.io.File;

public class MavenArtifact {
  private final String myGroupId;
  private final String myArtifactId;
  private final String myVersion;
  private final String myScope;
  private final File myFile;

  public MavenArtifact(String groupId, String artifactId, String version, String scope, File file) {
    myGroupId = groupId;
    myArtifactId = artifactId;
    myVersion = version;
    myScope = scope;
    myFile = file;
  }

  public String getGroupId() {
    return myGroupId;
  }

  public String getArtifactId() {
    return myArtifactId;
  }

  public String getVersion() {
    return myVersion;
  }

  public String getScope() {
    return myScope;
  }

  public File getFile() {
    return myFile;
  }
}
