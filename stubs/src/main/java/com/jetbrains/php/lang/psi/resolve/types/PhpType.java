// Stand-in for the PHP language plug-in's type: keeps the type names added to it.
package com.jetbrains.php.lang.psi.resolve.types;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class PhpType {
  private final Set<String> myTypes = new LinkedHashSet<>();

  public PhpType add(String type) {
    if (type != null) myTypes.add(type);
    return this;
  }

  public PhpType add(PhpType type) {
    if (type != null) myTypes.addAll(type.getTypes());
    return this;
  }

  public Set<String> getTypes() {
    return Collections.unmodifiableSet(myTypes);
  }

  @Override
  public String toString() {
    return String.join("|", myTypes);
  }
}
