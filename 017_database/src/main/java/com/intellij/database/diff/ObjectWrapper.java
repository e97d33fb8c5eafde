package com.intellij.database.diff;

import org.jetbrains.annotations.NotNull;

/**
 * A cell value that is equal to and hashes as another by the rules of its hasher.
 */
public final class ObjectWrapper {
  public interface HasherAndComparator<T> {
    boolean equals(T o1, T o2);

    int hash(T o);
  }

  private final Object myValue;
  private final HasherAndComparator<Object> myHasher;

  public ObjectWrapper(Object value, @NotNull HasherAndComparator<Object> hasher) {
    myValue = value;
    myHasher = hasher;
  }

  public Object getValue() {
    return myValue;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ObjectWrapper && myHasher.equals(myValue, ((ObjectWrapper)o).myValue);
  }

  @Override
  public int hashCode() {
    return myHasher.hash(myValue);
  }
}
