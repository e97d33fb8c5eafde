// Stand-in for the build system's module reference: resolves by module name in the project above it.
package org.jetbrains.jps.model.module;

import org.jetbrains.jps.model.JpsElementReference;

public interface JpsModuleReference extends JpsElementReference<JpsModule> {
  String getModuleName();
}
