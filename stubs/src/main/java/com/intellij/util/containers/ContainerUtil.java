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
  public static <T, V> V[] map2Array(Collection<? extends T> collection, Class<V> aClass, com.intellij.util.Function<? super T, ? extends V> mapper) {
    @SuppressWarnings("unchecked") V[] result = (V[])java.lang.reflect.Array.newInstance(aClass, collection.size());
    int i = 0;
    for (T t : collection) result[i++] = mapper.fun(t);
    return result;
  }

  public static <K, V> HashMap<K, V> newHashMap() {
    return new HashMap<>();
  }

  public static <T> HashSet<T> newHashSet() {
    return new HashSet<>();
  }

  public static <T> HashSet<T> newHashSet(Collection<? extends T> items) {
    return new HashSet<>(items);
  }

  @SafeVarargs
  public static <T> Set<T> newTroveSet(T... elements) {
    return new THashSet<>(Arrays.asList(elements));
  }

  public static <T> ArrayList<T> newArrayListWithExpectedSize(int size) {
    return new ArrayList<>(size);
  }

  public static <T> ArrayList<T> newArrayListWithCapacity(int size) {
    return new ArrayList<>(size);
  }

  public static <T> void addIfNotNull(Collection<? super T> result, T element) {
    if (element != null) result.add(element);
  }
}
