// Stand-in for the host's settable promise: done handlers run when the result is set, rejected handlers when an error is (at once when it already is).
package org.jetbrains.concurrency;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class AsyncPromise<T> implements Promise<T> {
  private boolean mySet;
  private T myResult;
  private final List<Consumer<? super T>> myHandlers = new ArrayList<>();
  private Throwable myError;
  private final List<Consumer<Throwable>> myErrorHandlers = new ArrayList<>();

  public void setError(String error) {
    setError(new RuntimeException(error));
  }

  /** Rejects the promise unless it already has a result or an error. */
  public void setError(Throwable error) {
    List<Consumer<Throwable>> handlers;
    synchronized (this) {
      if (mySet || myError != null) return;
      myError = error;
      handlers = new ArrayList<>(myErrorHandlers);
      myErrorHandlers.clear();
      myHandlers.clear();
    }
    for (Consumer<Throwable> handler : handlers) handler.accept(error);
  }

  @Override
  public Promise<T> rejected(Consumer<Throwable> handler) {
    synchronized (this) {
      if (myError == null) {
        if (!mySet) myErrorHandlers.add(handler);
        return this;
      }
    }
    handler.accept(myError);
    return this;
  }

  @Override
  public synchronized boolean isSucceeded() {
    return mySet;
  }

  public void setResult(T result) {
    List<Consumer<? super T>> handlers;
    synchronized (this) {
      if (mySet || myError != null) return;
      mySet = true;
      myErrorHandlers.clear();
      myResult = result;
      handlers = new ArrayList<>(myHandlers);
      myHandlers.clear();
    }
    for (Consumer<? super T> handler : handlers) handler.accept(result);
  }

  @Override
  public Promise<T> done(Consumer<? super T> handler) {
    synchronized (this) {
      if (!mySet) {
        if (myError == null) myHandlers.add(handler);
        return this;
      }
    }
    handler.accept(myResult);
    return this;
  }
}
