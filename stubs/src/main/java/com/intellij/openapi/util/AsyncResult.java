// Stand-in for the host's async result: done with a value or rejected, settled once; callbacks run when (or at once if) it settles.
package com.intellij.openapi.util;

import com.intellij.util.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the host's AsyncResult, which extends ActionCallback, this class stands alone, so it
 * cannot be passed where an ActionCallback is expected.
 */
public class AsyncResult<T> {
  private Boolean myDone;
  private T myResult;
  private final List<Runnable> myCallbacks = new ArrayList<>();

  public static <T> AsyncResult<T> done(T result) {
    AsyncResult<T> asyncResult = new AsyncResult<>();
    asyncResult.setDone(result);
    return asyncResult;
  }

  public void setDone(T result) {
    settle(true, result);
  }

  public void setRejected() {
    settle(false, null);
  }

  private void settle(boolean done, T result) {
    List<Runnable> callbacks;
    synchronized (this) {
      if (myDone != null) return;
      myDone = done;
      myResult = result;
      callbacks = new ArrayList<>(myCallbacks);
      myCallbacks.clear();
    }
    callbacks.forEach(Runnable::run);
  }

  private AsyncResult<T> whenSettled(Runnable callback) {
    synchronized (this) {
      if (myDone == null) {
        myCallbacks.add(callback);
        return this;
      }
    }
    callback.run();
    return this;
  }

  public AsyncResult<T> doWhenDone(final Consumer<T> consumer) {
    return whenSettled(() -> {
      if (isDone()) consumer.consume(getResult());
    });
  }

  public AsyncResult<T> doWhenRejected(final Runnable runnable) {
    return whenSettled(() -> {
      if (isRejected()) runnable.run();
    });
  }

  public AsyncResult<T> doWhenProcessed(Runnable runnable) {
    return whenSettled(runnable);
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
