// Stand-in for the host's collection helpers: the called ones, working.
package com.intellij.util.containers;

import gnu.trove.THashSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ContainerUtil extends ContainerUtilRt {
  public static <T> T[] toArray(java.util.Collection<? extends T> collection, com.intellij.util.ArrayFactory<T> factory) {
    return collection.toArray(factory.create(collection.size()));
  }

  public static <T> T[] toArray(java.util.List<T> list, T[] array) {
    return list.toArray(array);
  }

  public static <T, V> V[] map2Array(Collection<? extends T> collection, Class<V> aClass, com.intellij.util.Function<? super T, ? extends V> mapper) {
    @SuppressWarnings("unchecked") V[] result = (V[])java.lang.reflect.Array.newInstance(aClass, collection.size());
    int i = 0;
    for (T t : collection) result[i++] = mapper.fun(t);
    return result;
  }

  public static <T> Object[] map2Array(T[] array, com.intellij.util.Function<? super T, ?> mapper) {
    return map2Array(Arrays.asList(array), mapper);
  }

  public static <T> Object[] map2Array(Collection<? extends T> collection, com.intellij.util.Function<? super T, ?> mapper) {
    return collection.stream().map(mapper::fun).toArray();
  }

  public static <T, V> java.util.List<V> mapNotNull(Collection<? extends T> collection, com.intellij.util.Function<? super T, ? extends V> mapping) {
    java.util.List<V> result = new ArrayList<>();
    for (T t : collection) {
      V v = mapping.fun(t);
      if (v != null) result.add(v);
    }
    return result;
  }

  /** A map of the keys and values given in turn. */
  public static java.util.Map<String, String> stringMap(String... keysAndValues) {
    java.util.Map<String, String> map = new HashMap<>();
    for (int i = 0; i + 1 < keysAndValues.length; i += 2) map.put(keysAndValues[i], keysAndValues[i + 1]);
    return map;
  }

  public static <K, V> HashMap<K, V> newHashMap() {
    return new HashMap<>();
  }

  public static <T> HashSet<T> newHashSet() {
    return new HashSet<>();
  }

  public static <T> HashSet<T> newHashSet(int initialCapacity) {
    return new HashSet<>(initialCapacity);
  }

  @SafeVarargs
  public static <T> HashSet<T> newHashSet(T... items) {
    return new HashSet<>(java.util.Arrays.asList(items));
  }

  @SafeVarargs
  public static <T> Set<T> set(T... items) {
    return newHashSet(items);
  }

  public static <T> HashSet<T> newHashSet(Collection<? extends T> items) {
    return new HashSet<>(items);
  }

  public static <K, V> gnu.trove.THashMap<K, V> newTroveMap() {
    return new gnu.trove.THashMap<>();
  }

  @SafeVarargs
  public static <T> Set<T> newTroveSet(T... elements) {
    return new THashSet<>(Arrays.asList(elements));
  }

  @SafeVarargs
  public static <T> Set<T> newTroveSet(gnu.trove.TObjectHashingStrategy<T> strategy, T... elements) {
    Set<T> set = new THashSet<>(strategy);
    set.addAll(Arrays.asList(elements));
    return set;
  }

  public static <K, V> java.util.Map<K, V> newTroveMap(gnu.trove.TObjectHashingStrategy<K> strategy) {
    return new gnu.trove.THashMap<>(strategy);
  }

  public static <T> ArrayList<T> newArrayListWithExpectedSize(int size) {
    return new ArrayList<>(size);
  }

  public static <T> ArrayList<T> newArrayListWithCapacity(int size) {
    return new ArrayList<>(size);
  }

  public static <T> ArrayList<T> newArrayList(Iterable<? extends T> elements) {
    ArrayList<T> result = new ArrayList<>();
    for (T t : elements) result.add(t);
    return result;
  }

  public static <T> ArrayList<T> newArrayList() {
    return new ArrayList<>();
  }

  /** The mapped values of the array's elements, nulls left out. */
  public static <T, V> java.util.List<V> mapNotNull(T[] array, com.intellij.util.Function<? super T, ? extends V> mapping) {
    java.util.List<V> result = new ArrayList<>();
    for (T t : array) {
      V v = mapping.fun(t);
      if (v != null) result.add(v);
    }
    return result;
  }

  /** The map's value for the key, made by the factory and put in the map when missing. */
  public static <K, V> V getOrCreate(java.util.Map<K, V> map, K key, com.intellij.openapi.util.Factory<? extends V> factory) {
    V value = map.get(key);
    if (value == null) map.put(key, value = factory.create());
    return value;
  }

  public static <T> void addIfNotNull(Collection<? super T> result, T element) {
    if (element != null) result.add(element);
  }

  public static <T> java.util.List<T> emptyList() {
    return java.util.Collections.emptyList();
  }

  public static <T> void addAll(Collection<? super T> collection, T[] elements) {
    collection.addAll(Arrays.asList(elements));
  }

  public static <T> java.util.List<T> concat(T[] first, T[] second) {
    java.util.List<T> result = new ArrayList<>(Arrays.asList(first));
    result.addAll(Arrays.asList(second));
    return result;
  }

  public static <T> java.util.List<T> concat(java.util.List<? extends T>... lists) {
    java.util.List<T> result = new ArrayList<>();
    for (java.util.List<? extends T> list : lists) result.addAll(list);
    return result;
  }

  public static <T> java.util.List<T> createLockFreeCopyOnWriteList() {
    return new java.util.concurrent.CopyOnWriteArrayList<>();
  }

  public static <T> java.util.List<T> createMaybeSingletonList(T element) {
    return element == null ? java.util.Collections.emptyList() : java.util.Collections.singletonList(element);
  }

  public static <T> T find(T[] array, com.intellij.openapi.util.Condition<? super T> condition) {
    for (T t : array) {
      if (condition.value(t)) return t;
    }
    return null;
  }

  public static <T> T getLastItem(java.util.List<T> list) {
    return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
  }

  public static <T> T find(java.util.Iterator<? extends T> iterator, com.intellij.openapi.util.Condition<? super T> condition) {
    while (iterator.hasNext()) {
      T t = iterator.next();
      if (condition.value(t)) return t;
    }
    return null;
  }

  public static <T> T find(Iterable<? extends T> iterable, com.intellij.openapi.util.Condition<? super T> condition) {
    for (T t : iterable) {
      if (condition.value(t)) return t;
    }
    return null;
  }

  public static <T> T find(Iterable<? extends T> iterable, T equalTo) {
    for (T t : iterable) {
      if (java.util.Objects.equals(t, equalTo)) return t;
    }
    return null;
  }

  public static <T, V extends T> java.util.List<V> findAll(Collection<? extends T> collection, Class<V> instanceOf) {
    java.util.List<V> result = new ArrayList<>();
    for (T t : collection) {
      if (instanceOf.isInstance(t)) result.add(instanceOf.cast(t));
    }
    return result;
  }

  public static <T> java.util.List<T> findAll(Collection<? extends T> collection, com.intellij.openapi.util.Condition<? super T> condition) {
    java.util.List<T> result = new ArrayList<>();
    for (T t : collection) {
      if (condition.value(t)) result.add(t);
    }
    return result;
  }

  public static <T> java.util.List<T> findAll(T[] array, com.intellij.openapi.util.Condition<? super T> condition) {
    java.util.List<T> result = new ArrayList<>();
    for (T t : array) {
      if (condition.value(t)) result.add(t);
    }
    return result;
  }

  public static <T extends Comparable<? super T>> void sort(java.util.List<T> list) {
    java.util.Collections.sort(list);
  }

  public static <T> T getFirstItem(Collection<T> items) {
    return items == null || items.isEmpty() ? null : items.iterator().next();
  }

  public static <K, V> java.util.concurrent.ConcurrentMap<K, V> newConcurrentMap() {
    return new java.util.concurrent.ConcurrentHashMap<>();
  }

  public static <T> boolean process(Iterable<? extends T> iterable, com.intellij.util.Processor<? super T> processor) {
    for (T t : iterable) {
      if (!processor.process(t)) return false;
    }
    return true;
  }

  public static <T> java.util.List<T> reverse(java.util.List<T> list) {
    java.util.List<T> result = new ArrayList<>(list);
    java.util.Collections.reverse(result);
    return result;
  }

  public static <T> java.util.List<T> filter(Collection<? extends T> collection, com.intellij.openapi.util.Condition<? super T> condition) {
    java.util.List<T> result = new ArrayList<>();
    for (T t : collection) {
      if (condition.value(t)) result.add(t);
    }
    return result;
  }

  public static <T> java.util.List<T> list(T... elements) {
    return Arrays.asList(elements);
  }

  public static <T, V> java.util.List<V> map2List(T[] array, com.intellij.util.Function<? super T, ? extends V> mapper) {
    java.util.List<V> result = new ArrayList<>(array.length);
    for (T t : array) result.add(mapper.fun(t));
    return result;
  }

  public static <T> void addIfNotNull(T element, Collection<? super T> result) {
    if (element != null) result.add(element);
  }
  public static <K, V> java.util.LinkedHashMap<K, V> newLinkedHashMap(java.util.Map<? extends K, ? extends V> map) {
    return new java.util.LinkedHashMap<>(map);
  }

  public static <K, V> java.util.LinkedHashMap<K, V> newLinkedHashMap() {
    return new java.util.LinkedHashMap<>();
  }

  public static <K, V> java.util.IdentityHashMap<K, V> newIdentityHashMap() {
    return new java.util.IdentityHashMap<>();
  }

  public static <T> java.util.concurrent.CopyOnWriteArrayList<T> createEmptyCOWList() {
    return new java.util.concurrent.CopyOnWriteArrayList<>();
  }

  public static <T, V> java.util.List<V> map(java.util.Collection<? extends T> collection, com.intellij.util.Function<? super T, ? extends V> mapping) {
    java.util.List<V> result = new java.util.ArrayList<>();
    for (T t : collection) result.add(mapping.fun(t));
    return result;
  }

  public static <T, V> java.util.List<V> map(T[] array, com.intellij.util.Function<? super T, ? extends V> mapping) {
    return map(java.util.Arrays.asList(array), mapping);
  }

  /** The first element of the class, or null. */
  public static <T, V extends T> V findInstance(java.util.Iterator<? extends T> iterator, Class<V> aClass) {
    while (iterator.hasNext()) {
      T t = iterator.next();
      if (aClass.isInstance(t)) return aClass.cast(t);
    }
    return null;
  }

  public static <T, V extends T> V findInstance(T[] array, Class<V> aClass) {
    for (T t : array) {
      if (aClass.isInstance(t)) return aClass.cast(t);
    }
    return null;
  }

  public static <T> java.util.TreeSet<T> newTreeSet() {
    return new java.util.TreeSet<>();
  }

  public static <T> java.util.TreeSet<T> newTreeSet(java.util.Comparator<? super T> comparator) {
    return new java.util.TreeSet<>(comparator);
  }

  public static <T> boolean containsIdentity(Iterable<T> iterable, T element) {
    for (T t : iterable) {
      if (t == element) return true;
    }
    return false;
  }

  @SafeVarargs
  public static <K, V> HashMap<K, V> newHashMap(com.intellij.openapi.util.Pair<K, ? extends V>... pairs) {
    HashMap<K, V> map = new HashMap<>();
    for (com.intellij.openapi.util.Pair<K, ? extends V> pair : pairs) map.put(pair.getFirst(), pair.getSecond());
    return map;
  }

  public static <T, V> V[] map2Array(T[] array, Class<V> aClass, com.intellij.util.Function<? super T, ? extends V> mapper) {
    return map2Array(java.util.Arrays.asList(array), aClass, mapper);
  }

  public static <T, V> V[] map(T[] array, com.intellij.util.Function<? super T, ? extends V> mapping, V[] emptyArray) {
    return map(array, mapping).toArray(emptyArray);
  }

  public static <T> java.util.List<T> filter(T[] array, com.intellij.openapi.util.Condition<? super T> condition) {
    return filter(java.util.Arrays.asList(array), condition);
  }

  public static <T> java.util.LinkedHashSet<T> newLinkedHashSet() {
    return new java.util.LinkedHashSet<>();
  }

  @SafeVarargs
  public static <T> java.util.LinkedHashSet<T> newLinkedHashSet(T... elements) {
    return new java.util.LinkedHashSet<>(Arrays.asList(elements));
  }

  /** The values by the key the convertor gives each. */
  public static <K, V> java.util.Map<K, V> newMapFromValues(Collection<? extends V> values, Convertor<? super V, ? extends K> keyConvertor) {
    java.util.Map<K, V> map = new HashMap<>();
    for (V value : values) map.put(keyConvertor.convert(value), value);
    return map;
  }

  public static <T> java.util.LinkedHashSet<T> newLinkedHashSet(Collection<? extends T> elements) {
    return new java.util.LinkedHashSet<>(elements);
  }

  @SafeVarargs
  public static <T> com.intellij.util.SmartList<T> newSmartList(T... elements) {
    com.intellij.util.SmartList<T> list = new com.intellij.util.SmartList<>();
    java.util.Collections.addAll(list, elements);
    return list;
  }

  public static <T> java.util.List<T> immutableList(java.util.List<? extends T> list) {
    return java.util.Collections.unmodifiableList(new ArrayList<>(list));
  }

  public static boolean isEmpty(Collection<?> collection) {
    return collection == null || collection.isEmpty();
  }

  public static <T> Set<T> newConcurrentSet() {
    return java.util.concurrent.ConcurrentHashMap.newKeySet();
  }

  /** A list that may be changed while others read it. */
  public static <T> ConcurrentList<T> createConcurrentList() {
    return new LockFreeCopyOnWriteArrayList<>();
  }

  private static final class LockFreeCopyOnWriteArrayList<T> extends java.util.concurrent.CopyOnWriteArrayList<T> implements ConcurrentList<T> {
  }

  /** A thread-safe map whose keys are held weakly (an entry goes when its key is no longer reachable elsewhere). */
  public static <K, V> java.util.concurrent.ConcurrentMap<K, V> createConcurrentWeakMap() {
    // Guava's weak keys are compared by identity (==) rather than equals, so two equal but
    // distinct key objects make two entries here; the host's concurrent weak map compares keys
    // with equals.
    return new com.google.common.collect.MapMaker().weakKeys().makeMap();
  }

  public static <T, V> Set<V> map2Set(T[] array, com.intellij.util.Function<? super T, ? extends V> mapping) {
    Set<V> result = new HashSet<>();
    for (T t : array) result.add(mapping.fun(t));
    return result;
  }

  public static <T, V> Set<V> map2Set(java.util.Collection<? extends T> collection, com.intellij.util.Function<? super T, ? extends V> mapping) {
    Set<V> result = new HashSet<>();
    for (T t : collection) result.add(mapping.fun(t));
    return result;
  }

  public static <T> java.util.List<T> notNullize(java.util.List<T> list) {
    return list == null ? java.util.Collections.emptyList() : list;
  }

  /** Drops repeated elements; each first occurrence keeps its place. */
  public static <T> void removeDuplicates(Collection<T> collection) {
    java.util.Set<T> seen = new HashSet<>();
    collection.removeIf(t -> !seen.add(t));
  }

  public static <T> void addAll(Collection<? super T> collection, Iterable<? extends T> elements) {
    for (T element : elements) collection.add(element);
  }

  @SafeVarargs
  public static <T> void addAllNotNull(java.util.Collection<? super T> collection, T... elements) {
    for (T element : elements) addIfNotNull(collection, element);
  }

  public static <T> boolean exists(Iterable<? extends T> iterable, com.intellij.openapi.util.Condition<? super T> condition) {
    return find(iterable, condition) != null;
  }

  /** The array's elements the condition accepts, in an array of the same type. */
  public static <T> T[] findAllAsArray(T[] array, com.intellij.openapi.util.Condition<? super T> condition) {
    java.util.List<T> found = filter(array, condition);
    return found.toArray(Arrays.copyOf(array, 0));
  }

  /** The collection's elements that the other does not hold, in order. */
  public static <T> java.util.List<T> subtract(Collection<T> from, Collection<T> what) {
    java.util.List<T> result = new ArrayList<>(from);
    result.removeAll(what);
    return result;
  }

  /** The collections the mapping gives for the list's elements, one after the other. */
  public static <T, V> java.util.List<V> concat(java.util.List<? extends T> list,
                                                com.intellij.util.Function<? super T, ? extends Collection<? extends V>> mapping) {
    java.util.List<V> result = new ArrayList<>();
    for (T t : list) result.addAll(mapping.fun(t));
    return result;
  }

  public static <K, V> ImmutableMapBuilder<K, V> immutableMapBuilder() {
    return new ImmutableMapBuilder<>();
  }

  /** Puts entries, then gives an unmodifiable map of them. */
  public static final class ImmutableMapBuilder<K, V> {
    private final java.util.Map<K, V> myMap = new java.util.LinkedHashMap<>();

    public ImmutableMapBuilder<K, V> put(K key, V value) {
      myMap.put(key, value);
      return this;
    }

    public java.util.Map<K, V> build() {
      return java.util.Collections.unmodifiableMap(myMap);
    }
  }
}
