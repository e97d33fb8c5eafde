// Stand-in for the host's runnable with a parameter: the contract only.
package com.intellij.util;

public interface ParameterizedRunnable<T> {
  void run(T t);
}
