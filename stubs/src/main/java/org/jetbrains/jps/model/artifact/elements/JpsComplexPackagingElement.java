// Stand-in for the build system's complex packaging element: one that stands for the elements of its substitution.
package org.jetbrains.jps.model.artifact.elements;

import java.util.List;

public interface JpsComplexPackagingElement extends JpsPackagingElement {
  List<JpsPackagingElement> getSubstitution();
}
