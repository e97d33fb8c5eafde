// Stand-in for the build system's composite model element: an element whose children sit in a container by role.
package org.jetbrains.jps.model;

public interface JpsCompositeElement extends JpsElement {
  JpsElementContainer getContainer();
}
