// Stand-in for the host's write action: runs at once on the calling thread.
package com.intellij.openapi.application;

public abstract class WriteAction {
  protected abstract void run(Result result) throws Throwable;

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
