// Stand-in for the host's predicate interface.
package com.intellij.util.containers;

public interface Predicate<T> {
  boolean apply(T input);
}
