// Stand-in for the host build system's library reference.
package org.jetbrains.jps.model.library;

import org.jetbrains.jps.model.JpsElementReference;

public interface JpsLibraryReference extends JpsElementReference<JpsLibrary> {
}
