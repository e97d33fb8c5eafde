// Stand-in for the host's producer of a value: plain interface.
package com.intellij.util;

public interface Producer<T> {
  T produce();
}
