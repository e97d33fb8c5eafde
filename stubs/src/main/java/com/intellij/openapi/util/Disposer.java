// Stand-in for the host's disposal tree: children are disposed with their parent.
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class Disposer {
  private static final Map<Disposable, List<Disposable>> ourChildren = new IdentityHashMap<>();

  private Disposer() {
  }

  public static Disposable newDisposable() {
    return newDisposable("");
  }

  /** A new disposable on each call (a lambda without captures would be one shared instance). */
  public static Disposable newDisposable(String debugName) {
    // The name is ignored here, unlike in the host.
    return new Disposable() {
      @Override
      public void dispose() {
      }
    };
  }

  public static void register(Disposable parent, Disposable child) {
    synchronized (ourChildren) {
      // No check that the parent is already disposed, which the host refuses.
      ourChildren.computeIfAbsent(parent, k -> new ArrayList<>()).add(child);
    }
  }

  public static void dispose(Disposable disposable) {
    List<Disposable> children;
    synchronized (ourChildren) {
      children = ourChildren.remove(disposable);
    }
    if (children != null) {
      for (int i = children.size() - 1; i >= 0; i--) dispose(children.get(i));
    }
    disposable.dispose();
    synchronized (ourDisposed) {
      ourDisposed.put(disposable, Boolean.TRUE);
    }
  }

  private static final Map<Disposable, Boolean> ourDisposed = new java.util.WeakHashMap<>();

  public static boolean isDisposed(Disposable disposable) {
    synchronized (ourDisposed) {
      return ourDisposed.containsKey(disposable);
    }
  }
}
