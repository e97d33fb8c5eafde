// Stand-in for the build system's element collection: an ordered list of child elements.
package org.jetbrains.jps.model;

import java.util.List;

public interface JpsElementCollection<E extends JpsElement> extends JpsElement {
  List<E> getElements();

  <X extends E> X addChild(X element);
}
