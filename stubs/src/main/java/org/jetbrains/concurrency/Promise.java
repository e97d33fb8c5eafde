// Stand-in for the host's promise interface: done handlers get the result, rejected handlers the error; then and thenAsync
// chain a promise; resolve makes a resolved one.
package org.jetbrains.concurrency;

import com.intellij.util.Function;

import java.util.function.Consumer;

public interface Promise<T> {
  Promise<T> done(Consumer<? super T> handler);

  default Promise<T> rejected(Consumer<Throwable> handler) {
    return this;
  }

  /** The handler runs once the promise is settled, with the result (null when it failed). */
  default Promise<T> onProcessed(Consumer<? super T> handler) {
    done(handler);
    rejected(error -> handler.accept(null));
    return this;
  }

  default boolean isSucceeded() {
    return false;
  }

  /** The promise the function gives for this one's result; rejected when this one is, or when the function throws. */
  default <R> Promise<R> thenAsync(Function<? super T, Promise<R>> handler) {
    AsyncPromise<R> result = new AsyncPromise<>();
    done(value -> {
      try {
        handler.fun(value).done(result::setResult).rejected(result::setError);
      }
      catch (Throwable e) {
        result.setError(e);
      }
    });
    rejected(result::setError);
    return result;
  }

  /** The promise of the function's value for this one's result; rejected when this one is, or when the function throws. */
  default <R> Promise<R> then(Function<? super T, ? extends R> handler) {
    AsyncPromise<R> result = new AsyncPromise<>();
    done(value -> {
      try {
        result.setResult(handler.fun(value));
      }
      catch (Throwable e) {
        result.setError(e);
      }
    });
    rejected(result::setError);
    return result;
  }

  static <T> Promise<T> resolve(T value) {
    AsyncPromise<T> promise = new AsyncPromise<>();
    promise.setResult(value);
    return promise;
  }
}
