// Stand-in for the host's multi-map: keys to collections of values, in insertion order.
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MultiMap<K, V> {
  private final Map<K, Collection<V>> myMap = createMap();

  /** The map of keys to values that a subclass may choose (e.g. one comparing keys its own way). */
  protected Map<K, Collection<V>> createMap() {
    return new LinkedHashMap<>();
  }

  public static <K, V> MultiMap<K, V> create() {
    return new MultiMap<>();
  }

  public boolean containsKey(K key) {
    return myMap.containsKey(key);
  }

  public void putValue(K key, V value) {
    myMap.computeIfAbsent(key, k -> createCollection()).add(value);
  }

  public void putValues(K key, Collection<? extends V> values) {
    myMap.computeIfAbsent(key, k -> createCollection()).addAll(values);
  }

  /** The values of all keys. */
  public Collection<V> values() {
    Collection<V> result = new ArrayList<>();
    for (Collection<V> values : myMap.values()) result.addAll(values);
    return result;
  }

  public Collection<V> get(K key) {
    Collection<V> values = myMap.get(key);
    return values == null ? new ArrayList<>() : values;
  }

  public Set<K> keySet() {
    return myMap.keySet();
  }

  public Set<Map.Entry<K, Collection<V>>> entrySet() {
    return myMap.entrySet();
  }

  public void clear() {
    myMap.clear();
  }

  public boolean isEmpty() {
    return myMap.isEmpty();
  }

  /** A multi-map whose keys keep each value once, in insertion order. */
  public static <K, V> MultiMap<K, V> createLinkedSet() {
    return new MultiMap<K, V>() {
      @Override
      protected Collection<V> createCollection() {
        return new java.util.LinkedHashSet<>();
      }
    };
  }

  /** The collection of one key's values. */
  protected Collection<V> createCollection() {
    return new ArrayList<>();
  }

  public static <K, V> MultiMap<K, V> createSmartList() {
    return new MultiMap<>();
  }

  public Collection<V> remove(K key) {
    return myMap.remove(key);
  }

  /** Removes one value of the key (and the key with its last value). */
  public boolean remove(K key, V value) {
    Collection<V> values = myMap.get(key);
    if (values == null || !values.remove(value)) return false;
    if (values.isEmpty()) myMap.remove(key);
    return true;
  }
}
