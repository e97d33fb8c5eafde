// Stand-in for the host build system's Java model service: per-project compiler configuration and per-module output directories, kept in memory.
package org.jetbrains.jps.model.java;

import org.jetbrains.jps.model.JpsProject;
import org.jetbrains.jps.model.module.JpsModule;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

public class JpsJavaExtensionService {
  private static final JpsJavaExtensionService INSTANCE = new JpsJavaExtensionService();
  /**
   * Held in a map keyed by project, not as a child of the project as in the build system, so a
   * project copy lacks it.
   */
  private final Map<JpsProject, JpsJavaCompilerConfiguration> myConfigurations = new WeakHashMap<>();
  private final Map<JpsModule, File[]> myOutputs = new WeakHashMap<>();

  public static JpsJavaExtensionService getInstance() {
    return INSTANCE;
  }

  public synchronized JpsJavaCompilerConfiguration getOrCreateCompilerConfiguration(JpsProject project) {
    return myConfigurations.computeIfAbsent(project, p -> new JpsJavaCompilerConfiguration());
  }

  public synchronized void setOutputDirectories(JpsModule module, File production, File tests) {
    myOutputs.put(module, new File[]{production, tests});
  }

  public synchronized File getOutputDirectory(JpsModule module, boolean forTests) {
    File[] dirs = myOutputs.get(module);
    return dirs == null ? null : dirs[forTests ? 1 : 0];
  }
}
