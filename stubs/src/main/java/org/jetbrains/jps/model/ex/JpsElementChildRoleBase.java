// Stand-in for the build system's child role: identity-compared, with a debug name.
package org.jetbrains.jps.model.ex;

import org.jetbrains.jps.model.JpsElement;
import org.jetbrains.jps.model.JpsElementChildRole;

public class JpsElementChildRoleBase<E extends JpsElement> implements JpsElementChildRole<E> {
  private final String myDebugName;

  protected JpsElementChildRoleBase(String debugName) {
    myDebugName = debugName;
  }

  public static <E extends JpsElement> JpsElementChildRoleBase<E> create(String debugName) {
    return new JpsElementChildRoleBase<>(debugName);
  }

  @Override
  public String toString() {
    return myDebugName;
  }
}
