// Stand-in for the host's consumer of pairs.
package com.intellij.util;

public interface PairConsumer<T, U> {
  void consume(T t, U u);
}
