// Stand-in for the host's maker of recursion guards: per thread, the keys being computed.
package com.intellij.openapi.util;

import java.util.HashSet;
import java.util.Set;

public class RecursionManager {
  private static final RecursionGuard ourGuard = createGuard("RecursionManager");

  /** The computation's result; null when the key is already being computed on this thread. */
  public static <T> T doPreventingRecursion(Object key, boolean memoize, Computable<T> computation) {
    return ourGuard.doPreventingRecursion(key, memoize, computation);
  }

  public static RecursionGuard createGuard(String id) {
    ThreadLocal<Set<Object>> active = ThreadLocal.withInitial(HashSet::new);
    return new RecursionGuard() {
      @Override
      public <T> T doPreventingRecursion(Object key, boolean memoize, Computable<T> computation) {
        if (!active.get().add(key)) return null;
        try {
          return computation.compute();
        }
        finally {
          active.get().remove(key);
        }
      }
    };
  }
}
