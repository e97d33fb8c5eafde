// Stand-in for the host's immutable map: each plus gives a new map with the entry added.
package com.intellij.util;

import java.util.HashMap;
import java.util.Map;

public final class SmartFMap<K, V> {
  private final Map<K, V> myMap;

  private SmartFMap(Map<K, V> map) {
    myMap = map;
  }

  public static <K, V> SmartFMap<K, V> emptyMap() {
    return new SmartFMap<>(Map.of());
  }

  public SmartFMap<K, V> plus(K key, V value) {
    Map<K, V> map = new HashMap<>(myMap);
    map.put(key, value);
    return new SmartFMap<>(map);
  }

  public V get(K key) {
    return myMap.get(key);
  }
}
