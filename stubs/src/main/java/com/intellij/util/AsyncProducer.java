// Stand-in for the host's producer that hands its value to a consumer when it has it.
package com.intellij.util;

public interface AsyncProducer<T> {
  void produce(Consumer<T> consumer);
}
