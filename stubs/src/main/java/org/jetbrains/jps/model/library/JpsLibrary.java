// Stand-in for the host build system's library: a name, a type and its roots by kind.
package org.jetbrains.jps.model.library;

import org.jetbrains.jps.model.JpsNamedElement;
import org.jetbrains.jps.model.ex.JpsCompositeElementBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JpsLibrary extends JpsCompositeElementBase<JpsLibrary> implements JpsNamedElement {
  private final String myName;
  private final JpsLibraryType<?> myType;
  private final Map<JpsOrderRootType, List<JpsLibraryRoot>> myRoots = new HashMap<>();

  public JpsLibrary(String name, JpsLibraryType<?> type) {
    myName = name;
    myType = type;
  }

  @Override
  public String getName() {
    return myName;
  }

  public JpsLibraryType<?> getType() {
    return myType;
  }

  public void addRoot(String url, JpsOrderRootType rootType) {
    myRoots.computeIfAbsent(rootType, k -> new ArrayList<>()).add(new JpsLibraryRoot(url));
  }

  public List<JpsLibraryRoot> getRoots(JpsOrderRootType rootType) {
    return myRoots.getOrDefault(rootType, new ArrayList<>());
  }

  @Override
  public JpsLibrary createCopy() {
    // Returns the library itself, where the build system's library makes a new one, so a copied
    // project shares it.
    return this;
  }
}
