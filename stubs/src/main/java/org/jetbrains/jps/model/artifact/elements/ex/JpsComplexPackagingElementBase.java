// Stand-in for the build system's complex packaging element base: a composite element with a substitution.
package org.jetbrains.jps.model.artifact.elements.ex;

import org.jetbrains.jps.model.artifact.elements.JpsComplexPackagingElement;
import org.jetbrains.jps.model.ex.JpsCompositeElementBase;

public abstract class JpsComplexPackagingElementBase<Self extends JpsComplexPackagingElementBase<Self>> extends JpsCompositeElementBase<Self>
  implements JpsComplexPackagingElement {
  protected JpsComplexPackagingElementBase() {
  }

  protected JpsComplexPackagingElementBase(JpsComplexPackagingElementBase<Self> original) {
    super(original);
  }
}
