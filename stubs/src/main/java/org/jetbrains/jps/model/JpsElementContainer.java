// Stand-in for the build system's element container: children kept by role.
package org.jetbrains.jps.model;

import org.jetbrains.jps.model.ex.JpsElementCollectionRole;

public interface JpsElementContainer {
  <T extends JpsElement> T getChild(JpsElementChildRole<T> role);

  <T extends JpsElement> T setChild(JpsElementChildRole<T> role, T child);

  /** Puts a new, empty collection under the role and returns it. */
  <E extends JpsElement> JpsElementCollection<E> setChild(JpsElementCollectionRole<E> role);
}
