// Stand-in for the host's concurrent hash set: a set view of a concurrent map.
package com.intellij.util.containers;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentHashSet<E> extends AbstractSet<E> {
  private final Set<E> mySet = ConcurrentHashMap.newKeySet();

  @Override
  public boolean add(E e) {
    return mySet.add(e);
  }

  @Override
  public boolean remove(Object o) {
    return mySet.remove(o);
  }

  @Override
  public boolean contains(Object o) {
    return mySet.contains(o);
  }

  @Override
  public Iterator<E> iterator() {
    return mySet.iterator();
  }

  @Override
  public int size() {
    return mySet.size();
  }
}
