// Stand-in for the host's consumer that may throw: plain interface.
package com.intellij.util;

public interface ThrowableConsumer<T, E extends Throwable> {
  void consume(T t) throws E;
}
