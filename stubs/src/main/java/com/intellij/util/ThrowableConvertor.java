// Stand-in for the host's converter that may throw: the contract alone.
package com.intellij.util;

public interface ThrowableConvertor<T, R, E extends Throwable> {
  R convert(T t) throws E;
}
