// Stand-in for the host's write action: runs at once on the calling thread.
package com.intellij.openapi.application;

public abstract class WriteAction {
  protected abstract void run(Result result) throws Throwable;

  /** Starts a write action that lasts until the token is finished: there is no lock to take here. */
  public static AccessToken start() {
    return AccessToken.EMPTY_ACCESS_TOKEN;
  }

  public Result execute() {
    Result result = new Result() {
    };
    try {
      run(result);
    }
    catch (RuntimeException | Error e) {
      throw e;
    }
    catch (Throwable t) {
      throw new RuntimeException(t);
    }
    return result;
  }
}
