// Stand-in for the host's write action: runs at once on the calling thread; what it throws is kept in the result.
package com.intellij.openapi.application;

public abstract class WriteAction<T> {
  protected abstract void run(Result<T> result) throws Throwable;

  /** Runs the action at once: there is no lock to take here. */
  public static <E extends Throwable> void run(com.intellij.util.ThrowableRunnable<E> action) throws E {
    action.run();
  }

  /** Starts a write action that lasts until the token is finished: there is no lock to take here. */
  public static AccessToken start() {
    return AccessToken.EMPTY_ACCESS_TOKEN;
  }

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
}
