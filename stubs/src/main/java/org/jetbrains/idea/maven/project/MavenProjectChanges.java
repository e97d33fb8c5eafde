// Stand-in for the host Maven plug-in's record of what changed in a project: plain.
package org.jetbrains.idea.maven.project;

public class MavenProjectChanges {
  public static final MavenProjectChanges ALL = new MavenProjectChanges();
}
