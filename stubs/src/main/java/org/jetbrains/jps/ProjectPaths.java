// Stand-in for the host build system's class path helper: dependencies are not modelled, so the paths are empty.
package org.jetbrains.jps;

import java.io.File;
import java.util.Collection;
import java.util.Collections;

public class ProjectPaths {
  private ProjectPaths() {
  }

  public static Collection<File> getPlatformCompilationClasspath(ModuleChunk chunk, boolean excludeMainModuleOutput) {
    return Collections.emptyList();
  }

  public static Collection<File> getCompilationClasspath(ModuleChunk chunk, boolean excludeMainModuleOutput) {
    return Collections.emptyList();
  }
}
