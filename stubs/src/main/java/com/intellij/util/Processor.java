// Stand-in for the host's processor callback: one element at a time, false stops.
package com.intellij.util;

public interface Processor<T> {
  boolean process(T t);
}
