// Stand-in for the host's consumer of three values: the contract alone.
package com.intellij.util;

public interface TriConsumer<A, B, C> {
  void accept(A a, B b, C c);
}
