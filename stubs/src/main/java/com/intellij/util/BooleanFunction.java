// Stand-in for the host's boolean function callback.
package com.intellij.util;

public interface BooleanFunction<T> {
  boolean fun(T t);
}
