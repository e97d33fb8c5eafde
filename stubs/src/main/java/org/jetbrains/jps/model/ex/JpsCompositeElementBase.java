// Stand-in for the build system's composite element base: a container of children; a copy copies the children.
package org.jetbrains.jps.model.ex;

import org.jetbrains.jps.model.JpsCompositeElement;

public abstract class JpsCompositeElementBase<Self extends JpsCompositeElementBase<Self>> extends JpsElementBase<Self> implements JpsCompositeElement {
  protected final JpsElementContainerImpl myContainer;

  protected JpsCompositeElementBase() {
    myContainer = new JpsElementContainerImpl(this);
  }

  protected JpsCompositeElementBase(JpsCompositeElementBase<Self> original) {
    myContainer = original.myContainer.createCopy(this);
  }

  @Override
  public JpsElementContainerImpl getContainer() {
    return myContainer;
  }
}
