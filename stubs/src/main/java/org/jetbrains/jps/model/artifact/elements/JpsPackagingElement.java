// Stand-in for the build system's artifact packaging element.
package org.jetbrains.jps.model.artifact.elements;

import org.jetbrains.jps.model.JpsElement;

public interface JpsPackagingElement extends JpsElement {
}
