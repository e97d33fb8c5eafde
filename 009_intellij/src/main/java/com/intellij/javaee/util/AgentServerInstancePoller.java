/*
 * Keeps one state checker per deployment name and, between onInstanceStart and onInstanceShutdown,
 * runs a round over all of them on one daemon thread. The map is concurrent, so checkers may be
 * put or removed from other threads while a round runs. Shutdown stops the thread and forgets
 * every checker.
 */
package com.intellij.javaee.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The agent side's poller: while the agent's server instance runs, checks each deployment's state checker every
 * interval and drops those that are done (or fail, which it logs); one checker a deployment name.
 */
public class AgentServerInstancePoller {
  private static final long INTERVAL_MS = 500;
  private final Map<String, AgentDeployStateChecker> myCheckers = new ConcurrentHashMap<String, AgentDeployStateChecker>();
  private final ILogger myLog;
  private ScheduledExecutorService myExecutor;

  public AgentServerInstancePoller(ILogger log) {
    myLog = log;
  }

  public synchronized void onInstanceStart() {
    // A second start while running is ignored, so at most one polling task exists.
    if (myExecutor != null) return;
    myExecutor = Executors.newSingleThreadScheduledExecutor(r -> {
      Thread t = new Thread(r, "agent server instance poller");
      t.setDaemon(true);
      return t;
    });
    // Fixed delay means each round starts 500 ms after the previous one ends, so a slow check
    // delays rounds instead of overlapping them.
    myExecutor.scheduleWithFixedDelay(this::poll, INTERVAL_MS, INTERVAL_MS, TimeUnit.MILLISECONDS);
  }

  public synchronized void onInstanceShutdown() {
    if (myExecutor != null) myExecutor.shutdownNow();
    myExecutor = null;
    myCheckers.clear();
  }

  public void putDeployStateChecker(AgentDeployStateChecker checker) {
    myCheckers.put(checker.getDeploymentModel(), checker);
  }

  public void removeDeployStateChecker(String deploymentName) {
    myCheckers.remove(deploymentName);
  }

  private void poll() {
    for (AgentDeployStateChecker checker : myCheckers.values()) {
      // Starts true so a checker that throws is dropped after the error is logged.
      boolean done = true;
      try {
        done = checker.check();
      }
      catch (RuntimeException e) {
        myLog.errorEx(e);
      }
      // The two-argument remove only drops the entry if it still maps to this checker, so a
      // replacement put during the round survives.
      if (done) myCheckers.remove(checker.getDeploymentModel(), checker);
    }
  }
}
