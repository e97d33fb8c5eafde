// Stand-in for the host's index id: one instance per name.
package com.intellij.util.indexing;

import java.util.HashMap;
import java.util.Map;

public class ID<K, V> {
  private static final Map<String, ID<?, ?>> ourIds = new HashMap<>();
  private final String myName;

  protected ID(String name) {
    myName = name;
  }

  @SuppressWarnings("unchecked")
  public static synchronized <K, V> ID<K, V> create(String name) {
    return (ID<K, V>)ourIds.computeIfAbsent(name, ID::new);
  }

  public String getName() {
    return myName;
  }

  @Override
  public String toString() {
    return myName;
  }
}
