// Stand-in for the build system's collection role: the role of a child collection whose items have the given role.
package org.jetbrains.jps.model.ex;

import org.jetbrains.jps.model.JpsElement;
import org.jetbrains.jps.model.JpsElementChildRole;
import org.jetbrains.jps.model.JpsElementCollection;

public class JpsElementCollectionRole<E extends JpsElement> extends JpsElementChildRoleBase<JpsElementCollection<E>> {
  private JpsElementCollectionRole(JpsElementChildRole<E> itemRole) {
    super("collection of " + itemRole);
  }

  public static <E extends JpsElement> JpsElementCollectionRole<E> create(JpsElementChildRole<E> itemRole) {
    return new JpsElementCollectionRole<>(itemRole);
  }
}
