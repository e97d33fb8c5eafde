// Stand-in for the host's ArrayFactory: plain.
package com.intellij.util;

public interface ArrayFactory<T> {
  T[] create(int count);
}
