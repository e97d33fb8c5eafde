// Stand-in for the host's Getter: plain.
package com.intellij.openapi.util;

public interface Getter<T> {
  T get();
}
