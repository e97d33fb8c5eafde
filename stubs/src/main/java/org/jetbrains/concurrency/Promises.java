// Stand-in for the host's promise helpers: a promise rejected with an error.
package org.jetbrains.concurrency;

public class Promises {
  public static <T> Promise<T> rejectedPromise(String error) {
    AsyncPromise<T> promise = new AsyncPromise<>();
    promise.setError(error);
    return promise;
  }

  public static <T> Promise<T> resolvedPromise() {
    return Promise.resolve(null);
  }

  /** A promise that was cancelled: rejected. */
  public static <T> Promise<T> cancelledPromise() {
    return rejectedPromise("cancelled");
  }
}
