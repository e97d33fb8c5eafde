// Stand-in for the host's lazy search result.
package com.intellij.util;

public interface Query<T> extends Iterable<T> {
  boolean forEach(Processor<? super T> consumer);

  default java.util.Collection<T> findAll() {
    java.util.List<T> result = new java.util.ArrayList<>();
    forEach((T t) -> {
      result.add(t);
      return true;
    });
    return result;
  }

  /** The first result, or null. */
  default T findFirst() {
    java.util.List<T> result = new java.util.ArrayList<>();
    forEach((T t) -> !result.add(t));
    return result.isEmpty() ? null : result.get(0);
  }

  @Override
  default java.util.Iterator<T> iterator() {
    return findAll().iterator();
  }
}
