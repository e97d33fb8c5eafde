// Stand-in for the host's one-way converter.
package com.intellij.util.containers;

public interface Convertor<T, U> {
  U convert(T o);
}
