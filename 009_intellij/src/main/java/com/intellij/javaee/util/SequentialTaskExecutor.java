package com.intellij.javaee.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs queued tasks one after another, in queue order, on one background thread; after a FinalTask it runs none.
 */
public class SequentialTaskExecutor {
  private final ExecutorService myExecutor = Executors.newSingleThreadExecutor(r -> {
    Thread t = new Thread(r, "sequential task executor");
    t.setDaemon(true);
    return t;
  });
  private boolean myFinished;

  public synchronized void queueTask(Runnable task) {
    if (myFinished) return;
    if (task instanceof FinalTask) {
      myFinished = true;
      myExecutor.execute(task);
      myExecutor.shutdown();
      return;
    }
    myExecutor.execute(task);
  }
}
