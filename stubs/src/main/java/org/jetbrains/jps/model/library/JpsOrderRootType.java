// Stand-in for the host build system's library root kinds.
package org.jetbrains.jps.model.library;

public class JpsOrderRootType {
  public static final JpsOrderRootType COMPILED = new JpsOrderRootType("classes");
  public static final JpsOrderRootType SOURCES = new JpsOrderRootType("sources");
  private final String myName;

  private JpsOrderRootType(String name) {
    myName = name;
  }

  @Override
  public String toString() {
    return myName;
  }
}
