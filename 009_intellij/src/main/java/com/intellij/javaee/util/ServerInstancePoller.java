package com.intellij.javaee.util;

import com.intellij.javaee.deployment.DeploymentModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * While its server instance runs, checks each deployment's state checker every interval and drops those that are
 * done; one checker a deployment.
 */
public class ServerInstancePoller {
  private static final long INTERVAL_MS = 500;
  private final Map<DeploymentModel, DeployStateChecker> myCheckers = new ConcurrentHashMap<DeploymentModel, DeployStateChecker>();
  private ScheduledExecutorService myExecutor;

  public synchronized void onInstanceStart() {
    if (myExecutor != null) return;
    myExecutor = Executors.newSingleThreadScheduledExecutor(r -> {
      Thread t = new Thread(r, "server instance poller");
      t.setDaemon(true);
      return t;
    });
    myExecutor.scheduleWithFixedDelay(this::poll, INTERVAL_MS, INTERVAL_MS, TimeUnit.MILLISECONDS);
  }

  public synchronized void onInstanceShutdown() {
    if (myExecutor != null) myExecutor.shutdownNow();
    myExecutor = null;
    myCheckers.clear();
  }

  public void putDeployStateChecker(DeployStateChecker checker) {
    myCheckers.put(checker.getDeploymentModel(), checker);
  }

  public void removeDeployStateChecker(DeploymentModel deployment) {
    myCheckers.remove(deployment);
  }

  /** One round: every checker that reports done is removed. */
  public void poll() {
    for (DeployStateChecker checker : myCheckers.values()) {
      if (checker.check()) myCheckers.remove(checker.getDeploymentModel(), checker);
    }
  }
}
