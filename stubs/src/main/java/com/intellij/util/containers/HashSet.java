// Stand-in for the host's hash set: the JDK's.
package com.intellij.util.containers;

public class HashSet<E> extends java.util.HashSet<E> {
  public HashSet() {
  }

  public HashSet(int initialCapacity) {
    super(initialCapacity);
  }
}
