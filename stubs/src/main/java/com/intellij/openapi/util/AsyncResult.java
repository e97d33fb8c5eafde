// Stand-in for the host's async result: done with a value or rejected, settled once.
package com.intellij.openapi.util;

public class AsyncResult<T> {
  private Boolean myDone;
  private T myResult;

  public synchronized void setDone(T result) {
    if (myDone != null) return;
    myDone = true;
    myResult = result;
  }

  public synchronized void setRejected() {
    if (myDone == null) myDone = false;
  }

  public synchronized boolean isDone() {
    return Boolean.TRUE.equals(myDone);
  }

  public synchronized boolean isRejected() {
    return Boolean.FALSE.equals(myDone);
  }

  public synchronized T getResult() {
    return myResult;
  }
}
