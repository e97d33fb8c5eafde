// Stand-in for the host's unique names: "name", then "name (1)", "name (2)" ….
package com.intellij.util.text;

import com.intellij.util.Function;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class UniqueNameGenerator {
  private final Set<String> myExistingNames = new HashSet<>();

  public <T> UniqueNameGenerator(Collection<T> elements, Function<T, String> namer) {
    for (T t : elements) {
      String name = namer.fun(t);
      if (name != null) myExistingNames.add(name);
    }
  }

  /** prefix + name + suffix, made unique by beforeNumber + n + afterNumber after the name. */
  public String generateUniqueName(String defaultName, String prefix, String suffix, String beforeNumber, String afterNumber) {
    String result = prefix + defaultName + suffix;
    for (int i = 2; myExistingNames.contains(result); i++) result = prefix + defaultName + beforeNumber + i + afterNumber + suffix;
    myExistingNames.add(result);
    return result;
  }

  public String generateUniqueName(String defaultName) {
    String result = defaultName;
    for (int i = 1; myExistingNames.contains(result); i++) result = defaultName + " (" + i + ")";
    myExistingNames.add(result);
    return result;
  }
}
