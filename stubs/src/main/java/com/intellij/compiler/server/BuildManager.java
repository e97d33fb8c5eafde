// Stand-in for the host's build server: nothing is built; no changed files are known.
package com.intellij.compiler.server;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

import java.util.List;

public class BuildManager {
  public static final Key<Boolean> ALLOW_AUTOMAKE = Key.create("ALLOW_AUTOMAKE");
  private static final BuildManager ourInstance = new BuildManager();

  public static BuildManager getInstance() {
    return ourInstance;
  }

  public List<String> getFilesChangedSinceLastCompilation(Project project) {
    return null;
  }
}
