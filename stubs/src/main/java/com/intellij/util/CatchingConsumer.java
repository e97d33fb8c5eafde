// Stand-in for the host's consumer of a result or of the exception that came instead.
package com.intellij.util;

public interface CatchingConsumer<T, E extends Exception> extends Consumer<T> {
  void consume(E e);
}
