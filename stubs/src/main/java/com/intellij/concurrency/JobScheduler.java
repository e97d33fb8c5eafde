// Stand-in for the host's scheduler of periodic jobs: one daemon thread.
package com.intellij.concurrency;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class JobScheduler {
  private static final ScheduledExecutorService ourScheduler = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread t = new Thread(r, "job scheduler");
    t.setDaemon(true);
    return t;
  });

  public static ScheduledExecutorService getScheduler() {
    return ourScheduler;
  }
}
