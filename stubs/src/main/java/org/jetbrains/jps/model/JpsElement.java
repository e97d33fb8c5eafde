// Stand-in for the build system's model element: a node of the project model tree.
package org.jetbrains.jps.model;

public interface JpsElement {
}
