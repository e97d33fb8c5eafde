// Stand-in for the host's concurrent multi-map: the multi-map, synchronized.
package com.intellij.util.containers;

import java.util.Collection;

/**
 * Only these lock, unlike the host's concurrent class.
 */
public class ConcurrentMultiMap<K, V> extends MultiMap<K, V> {
  @Override
  public synchronized void putValue(K key, V value) {
    super.putValue(key, value);
  }

  @Override
  public synchronized Collection<V> remove(K key) {
    return super.remove(key);
  }

  @Override
  public synchronized boolean remove(K key, V value) {
    return super.remove(key, value);
  }
}
