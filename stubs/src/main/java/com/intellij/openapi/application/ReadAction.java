// Stand-in for the host's read action: the stand-in has no read lock, so the action runs at once on the calling thread.
package com.intellij.openapi.application;

public final class ReadAction {
  private ReadAction() {
  }

  public static <E extends Throwable> void run(com.intellij.util.ThrowableRunnable<E> action) throws E {
    action.run();
  }

  public static <T, E extends Throwable> T compute(com.intellij.openapi.util.ThrowableComputable<T, E> action) throws E {
    return action.compute();
  }
}
