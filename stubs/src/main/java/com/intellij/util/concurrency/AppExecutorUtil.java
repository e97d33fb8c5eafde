// Stand-in for the host's shared thread pools: a bounded executor is a pool of that many daemon threads.
package com.intellij.util.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutorUtil {
  private AppExecutorUtil() {
  }

  public static ExecutorService createBoundedApplicationPoolExecutor(String name, int maxThreads) {
    return Executors.newFixedThreadPool(maxThreads, r -> {
      Thread thread = new Thread(r, name);
      thread.setDaemon(true);
      return thread;
    });
  }
}
