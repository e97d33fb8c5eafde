// Stand-in for the host's map that also finds the keys of a value.
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BidirectionalMap<K, V> extends LinkedHashMap<K, V> {
  /** The keys mapped to the value, in insertion order; null if none. */
  public List<K> getKeysByValue(V value) {
    List<K> result = new ArrayList<>();
    for (Map.Entry<K, V> e : entrySet()) {
      if (e.getValue().equals(value)) result.add(e.getKey());
    }
    return result.isEmpty() ? null : result;
  }
}
