// Stand-in for the host's compiler workspace settings of a project: the stored switch; the stand-in host builds out of process only.
package com.intellij.compiler;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

public class CompilerWorkspaceConfiguration {
  private static final Key<CompilerWorkspaceConfiguration> KEY = Key.create("CompilerWorkspaceConfiguration");
  public boolean USE_OUT_OF_PROCESS_BUILD = true;

  public static CompilerWorkspaceConfiguration getInstance(Project project) {
    synchronized (project) {
      CompilerWorkspaceConfiguration configuration = project.getUserData(KEY);
      if (configuration == null) project.putUserData(KEY, configuration = new CompilerWorkspaceConfiguration());
      return configuration;
    }
  }

  public boolean useOutOfProcessBuild() {
    return USE_OUT_OF_PROCESS_BUILD;
  }

  public boolean USE_COMPILE_SERVER;
}
