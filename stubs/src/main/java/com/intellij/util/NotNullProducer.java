// Stand-in for the host's producer of a value.
package com.intellij.util;

public interface NotNullProducer<T> {
  T produce();
}
