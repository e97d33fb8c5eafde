// Stand-in for the host's map that creates a missing value on first get.
package com.intellij.util.containers;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ConcurrentFactoryMap<K, V> {
  private final ConcurrentHashMap<K, V> myMap = new ConcurrentHashMap<>();

  protected abstract V create(K key);

  public V get(K key) {
    return myMap.computeIfAbsent(key, this::create);
  }
}
