package com.intellij.database.dataSource;

import org.jetbrains.concurrency.AsyncPromise;
import org.jetbrains.concurrency.Promise;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Runs promised work through an executor (a pooled thread, the event thread, a storage's initialisation).
 */
public final class AsyncUtil {
  private AsyncUtil() {
  }

  /** The promise of the task's promise, the task run by the executor; rejected when the task throws. */
  public static <T> Promise<T> runAsync(Supplier<? extends Promise<T>> task, Consumer<Runnable> executor) {
    AsyncPromise<T> result = new AsyncPromise<>();
    executor.accept(() -> {
      try {
        task.get().done(result::setResult).rejected(result::setError);
      }
      catch (Throwable e) {
        result.setError(e);
      }
    });
    return result;
  }
}
