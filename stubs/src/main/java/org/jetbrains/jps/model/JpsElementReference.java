// Stand-in for the build system's element reference: names an element that resolve() finds in the model.
package org.jetbrains.jps.model;

public interface JpsElementReference<T extends JpsElement> extends JpsElement {
  T resolve();
}
