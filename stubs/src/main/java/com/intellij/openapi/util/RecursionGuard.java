// Stand-in for the host's guard against endless recursion: a computation met again on the same thread while it runs gives null.
package com.intellij.openapi.util;

public abstract class RecursionGuard {
  public abstract <T> T doPreventingRecursion(Object key, boolean memoize, Computable<T> computation);
}
