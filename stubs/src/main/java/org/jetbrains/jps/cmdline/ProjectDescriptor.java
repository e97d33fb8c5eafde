// Stand-in for the host build system's project descriptor: the project model and its build root index.
package org.jetbrains.jps.cmdline;

import org.jetbrains.jps.builders.BuildRootIndex;
import org.jetbrains.jps.model.JpsProject;

public class ProjectDescriptor {
  private final JpsProject myProject;
  private final BuildRootIndex myBuildRootIndex;

  public ProjectDescriptor(JpsProject project, BuildRootIndex buildRootIndex) {
    myProject = project;
    myBuildRootIndex = buildRootIndex;
  }

  public JpsProject getProject() {
    return myProject;
  }

  public BuildRootIndex getBuildRootIndex() {
    return myBuildRootIndex;
  }
}
