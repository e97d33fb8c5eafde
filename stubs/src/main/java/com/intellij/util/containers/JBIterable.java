// Stand-in for the host's fluent iterable: a lazy view over an iterable, filtered, transformed or flattened.
package com.intellij.util.containers;

import com.intellij.openapi.util.Condition;
import com.intellij.util.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class JBIterable<E> implements Iterable<E> {
  public static <E> JBIterable<E> from(Iterable<? extends E> iterable) {
    if (iterable instanceof JBIterable) {
      @SuppressWarnings("unchecked") JBIterable<E> same = (JBIterable<E>)iterable;
      return same;
    }
    Iterable<? extends E> source = iterable == null ? Collections.<E>emptyList() : iterable;
    return new JBIterable<E>() {
      @Override
      public Iterator<E> iterator() {
        @SuppressWarnings("unchecked") Iterator<E> it = (Iterator<E>)source.iterator();
        return it;
      }
    };
  }

  public JBIterable<E> filter(Condition<? super E> condition) {
    JBIterable<E> source = this;
    return from(() -> {
      List<E> result = new ArrayList<>();
      for (E e : source) if (condition.value(e)) result.add(e);
      return result.iterator();
    });
  }

  /** The elements before the first that fails the condition. */
  public JBIterable<E> takeWhile(Condition<? super E> condition) {
    JBIterable<E> source = this;
    return from(() -> {
      List<E> result = new ArrayList<>();
      for (E e : source) {
        if (!condition.value(e)) break;
        result.add(e);
      }
      return result.iterator();
    });
  }

  /** The elements of the class. */
  public <T> JBIterable<T> filter(Class<T> type) {
    return filter((Condition<? super E>)type::isInstance).transform(type::cast);
  }

  /** The elements after the first count. */
  public JBIterable<E> skip(int count) {
    JBIterable<E> source = this;
    return from(() -> {
      Iterator<E> it = source.iterator();
      for (int i = 0; i < count && it.hasNext(); i++) it.next();
      return it;
    });
  }

  public <T> JBIterable<T> transform(Function<? super E, ? extends T> function) {
    JBIterable<E> source = this;
    return from(() -> {
      List<T> result = new ArrayList<>();
      for (E e : source) result.add(function.fun(e));
      return result.iterator();
    });
  }

  public <T> JBIterable<T> flatten(Function<? super E, ? extends Iterable<? extends T>> function) {
    JBIterable<E> source = this;
    return from(() -> {
      List<T> result = new ArrayList<>();
      for (E e : source) {
        Iterable<? extends T> part = function.fun(e);
        if (part != null) for (T t : part) result.add(t);
      }
      return result.iterator();
    });
  }

  /** The function's results that are not null. */
  public <T> JBIterable<T> filterMap(Function<? super E, ? extends T> function) {
    return this.<T>transform(function).filter(t -> t != null);
  }

  @SafeVarargs
  public static <E> JBIterable<E> of(E... elements) {
    return from(elements == null ? Collections.<E>emptyList() : java.util.Arrays.asList(elements));
  }

  public List<E> toList() {
    List<E> result = new java.util.ArrayList<>();
    for (E e : this) result.add(e);
    return result;
  }

  public int size() {
    int size = 0;
    for (E ignored : this) size++;
    return size;
  }

  public boolean contains(Object element) {
    for (E e : this) {
      if (java.util.Objects.equals(e, element)) return true;
    }
    return false;
  }

  public <T> JBIterable<T> map(Function<? super E, ? extends T> function) {
    return transform(function);
  }

  public <C extends java.util.Collection<? super E>> C addAllTo(C collection) {
    for (E e : this) collection.add(e);
    return collection;
  }

  /** How split cuts: GROUP makes runs of elements alike as to the condition. */
  public enum Split {GROUP}

  /** The runs of neighbouring elements on which the condition agrees, in order. */
  public JBIterable<JBIterable<E>> split(Split mode, Condition<? super E> condition) {
    List<JBIterable<E>> groups = new ArrayList<>();
    List<E> group = null;
    boolean last = false;
    for (E e : this) {
      boolean value = condition.value(e);
      if (group == null || value != last) groups.add(from(group = new ArrayList<>()));
      group.add(e);
      last = value;
    }
    return from(groups);
  }

  public java.util.Set<E> toSet() {
    java.util.Set<E> result = new java.util.LinkedHashSet<>();
    for (E e : this) result.add(e);
    return result;
  }

  public boolean isEmpty() {
    return !iterator().hasNext();
  }

  /** The first element; null when there is none. */
  public E first() {
    Iterator<E> it = iterator();
    return it.hasNext() ? it.next() : null;
  }

  /** The last element; null when there is none. */
  public E last() {
    E last = null;
    for (E e : this) last = e;
    return last;
  }

  public static <E> JBIterable<E> empty() {
    return from(java.util.Collections.emptyList());
  }

  /** The elements from the first one the condition refuses on. */
  public JBIterable<E> skipWhile(Condition<? super E> condition) {
    JBIterable<E> source = this;
    return from(() -> {
      List<E> result = new ArrayList<>();
      for (E e : source) if (!result.isEmpty() || !condition.value(e)) result.add(e);
      return result.iterator();
    });
  }

  public boolean isNotEmpty() {
    return !isEmpty();
  }

  /** The only element; null when there is none or more than one. */
  public E single() {
    Iterator<E> it = iterator();
    E first = it.hasNext() ? it.next() : null;
    return it.hasNext() ? null : first;
  }

  public E find(Condition<? super E> condition) {
    return filter(condition).first();
  }

  /** These elements, then the others. */
  public JBIterable<E> append(Iterable<? extends E> other) {
    JBIterable<E> source = this;
    return from(() -> {
      List<E> result = source.toList();
      for (E e : other) result.add(e);
      return result.iterator();
    });
  }

  public JBIterable<E> sort(java.util.Comparator<? super E> comparator) {
    JBIterable<E> source = this;
    return from(() -> {
      List<E> result = source.toList();
      result.sort(comparator);
      return result.iterator();
    });
  }

  /** The seed and what the function makes of each element in turn, up to the first null. */
  public static <E> JBIterable<E> generate(E seed, Function<? super E, ? extends E> next) {
    return from(() -> {
      List<E> result = new ArrayList<>();
      for (E e = seed; e != null; e = next.fun(e)) result.add(e);
      return result.iterator();
    });
  }

  /** A condition that keeps its state between calls. */
  public abstract static class SCond<T> implements Condition<T> {
  }
}
