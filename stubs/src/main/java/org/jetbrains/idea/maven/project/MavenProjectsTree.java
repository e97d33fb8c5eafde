// Stand-in for the host Maven plug-in's project tree: plain.
package org.jetbrains.idea.maven.project;

public class MavenProjectsTree {
}
