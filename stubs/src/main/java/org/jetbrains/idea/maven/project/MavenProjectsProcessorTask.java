// Stand-in for the host Maven plug-in's post-import task: plain.
package org.jetbrains.idea.maven.project;

public interface MavenProjectsProcessorTask {
}
