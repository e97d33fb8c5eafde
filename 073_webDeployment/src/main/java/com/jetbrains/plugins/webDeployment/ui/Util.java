package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.openapi.application.ApplicationManager;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Supplier;

public class Util {
  private Util() {
  }

  /**
   * The computation's result, or TimeoutException when it takes longer than the timeout in ms. A
   * negative timeout runs it in the calling thread with no limit.
   */
  public static <T> T runWithTimeout(long timeout, Supplier<T> computation) throws TimeoutException {
    if (timeout < 0) return computation.get();
    Future<T> future = ApplicationManager.getApplication().executeOnPooledThread(computation::get);
    try {
      return future.get(timeout, TimeUnit.MILLISECONDS);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new TimeoutException(e.getMessage());
    }
    catch (ExecutionException e) {
      throw e.getCause() instanceof RuntimeException ? (RuntimeException)e.getCause() : new IllegalStateException(e.getCause());
    }
    finally {
      // A computation that is still running when the wait ends is stopped; a finished one is left as it is.
      future.cancel(true);
    }
  }
}
