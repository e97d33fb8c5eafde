// Stand-in for the build system's named model element.
package org.jetbrains.jps.model;

public interface JpsNamedElement extends JpsElement {
  String getName();
}
