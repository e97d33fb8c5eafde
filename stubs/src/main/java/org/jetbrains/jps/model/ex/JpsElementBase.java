// Stand-in for the build system's element base: knows its parent and makes copies of itself.
package org.jetbrains.jps.model.ex;

import org.jetbrains.jps.model.JpsElement;

public abstract class JpsElementBase<Self extends JpsElementBase<Self>> implements JpsElement {
  protected JpsElementBase<?> myParent;

  public JpsElementBase<?> getParent() {
    return myParent;
  }

  public void setParent(JpsElementBase<?> parent) {
    myParent = parent;
  }

  public abstract Self createCopy();

  /** Takes the state of a modified copy; plain: nothing. */
  public void applyChanges(Self modified) {
  }
}
