// Stand-in for the host's result of a run action: the value it set, or what it threw.
package com.intellij.openapi.application;

public class RunResult<T> extends Result<T> {
  private Throwable myThrowable;

  void setThrowable(Throwable throwable) {
    myThrowable = throwable;
  }

  public boolean hasException() {
    return myThrowable != null;
  }

  public Throwable getThrowable() {
    return myThrowable;
  }
}
