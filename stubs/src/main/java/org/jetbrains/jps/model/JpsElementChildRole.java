// Stand-in for the build system's child role: the key under which a composite element keeps one child.
package org.jetbrains.jps.model;

public interface JpsElementChildRole<E extends JpsElement> {
}
