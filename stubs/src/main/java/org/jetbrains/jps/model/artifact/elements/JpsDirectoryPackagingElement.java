// Stand-in for the build system's directory packaging element: a named directory of the artifact with its children.
package org.jetbrains.jps.model.artifact.elements;

import java.util.List;

public interface JpsDirectoryPackagingElement extends JpsPackagingElement {
  String getDirectoryName();

  List<JpsPackagingElement> getChildren();
}
