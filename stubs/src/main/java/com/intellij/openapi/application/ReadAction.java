// Stand-in for the host's read action: the stand-in has no read lock, so the action runs at once on the calling thread
// (an action object's result, or what it threw, kept in its run result).
package com.intellij.openapi.application;

public abstract class ReadAction<T> {
  protected abstract void run(Result<T> result) throws Throwable;

  public RunResult<T> execute() {
    RunResult<T> result = new RunResult<T>();
    try {
      run(result);
    }
    catch (Throwable t) {
      result.setThrowable(t);
    }
    return result;
  }

  public static <E extends Throwable> void run(com.intellij.util.ThrowableRunnable<E> action) throws E {
    action.run();
  }

  public static <T, E extends Throwable> T compute(com.intellij.openapi.util.ThrowableComputable<T, E> action) throws E {
    return action.compute();
  }

  public static com.intellij.openapi.application.AccessToken start() {
    return AccessToken.EMPTY_ACCESS_TOKEN;
  }
}
