// Stand-in for the host build system's builder service: found by the build process's ServiceLoader; no builders by default.
package org.jetbrains.jps.incremental;

import java.util.Collections;
import java.util.List;

public abstract class BuilderService {
  public List<? extends ModuleLevelBuilder> createModuleLevelBuilders() {
    return Collections.emptyList();
  }
}
