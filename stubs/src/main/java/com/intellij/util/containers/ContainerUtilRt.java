// Stand-in for the host's collection helpers: the called ones, working.
package com.intellij.util.containers;

import com.intellij.util.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ContainerUtilRt {
  public static <T> ArrayList<T> newArrayList() {
    return new ArrayList<>();
  }

  public static <T, V> List<V> map2List(Collection<? extends T> collection, Function<T, V> mapper) {
    List<V> result = new ArrayList<>(collection.size());
    for (T t : collection) result.add(mapper.fun(t));
    return result;
  }

  @SafeVarargs
  public static <T> ArrayList<T> newArrayList(T... elements) {
    return new ArrayList<>(java.util.Arrays.asList(elements));
  }
}
