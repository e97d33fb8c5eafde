// Stand-in for the build system's module model: a named composite element.
package org.jetbrains.jps.model.module;

import org.jetbrains.jps.model.JpsCompositeElement;
import org.jetbrains.jps.model.JpsNamedElement;

public interface JpsModule extends JpsCompositeElement, JpsNamedElement {
  default JpsModuleType<?> getModuleType() {
    return null;
  }
}
