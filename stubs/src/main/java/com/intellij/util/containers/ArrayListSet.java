// Stand-in for the host's list-backed set: keeps the order, drops repeats.
package com.intellij.util.containers;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ArrayListSet<E> extends AbstractSet<E> {
  private final List<E> myList = new ArrayList<>();

  @Override
  public boolean add(E e) {
    return !myList.contains(e) && myList.add(e);
  }

  @Override
  public Iterator<E> iterator() {
    return myList.iterator();
  }

  @Override
  public int size() {
    return myList.size();
  }
}
