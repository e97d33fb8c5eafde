/*
 * Stands in as the process of a remote server run, with no process of its own and no input stream.
 * Destroying, detaching and invokeTerminate all funnel into terminate. terminate shuts the server
 * instance down, reports exit code 0, then opens a one-shot latch that waitFor blocks on.
 */
package com.intellij.javaee.run.execution;

import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.javaee.serverInstances.J2EEServerInstance;

import java.io.OutputStream;

/**
 * The "process" of a remote server: ends when it is terminated, shutting the server instance's connection down.
 */
public class J2EERemoteProcessHandler extends com.intellij.execution.process.ProcessHandler implements J2EEProcess {
  private final J2EEProcessHandlerHelper myHelper;

  public J2EERemoteProcessHandler(J2EEProcessHandlerHelper helper) {
    myHelper = helper;
  }

  private final java.util.concurrent.CountDownLatch myTerminated = new java.util.concurrent.CountDownLatch(1);

  /** Waits until the run is terminated; false when the time ran out first. */
  public boolean waitFor(long timeoutInMilliseconds) {
    try {
      // Returns true at once after terminate has run. An interrupt while waiting is reported as
      // false, the same as a timeout.
      return myTerminated.await(timeoutInMilliseconds, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
    catch (InterruptedException e) {
      return false;
    }
  }

  protected void destroyProcessImpl() {
    terminate();
  }

  protected void detachProcessImpl() {
    terminate();
  }

  /**
   * Stopping a remote run detaches by default instead of destroying; both paths end in terminate.
   */
  public boolean detachIsDefault() {
    return true;
  }

  public OutputStream getProcessInput() {
    return null;
  }

  public void invokeTerminate() {
    terminate();
  }

  public void terminate() {
    myHelper.getServerInstance().shutdown();
    notifyProcessTerminated(0);
    myTerminated.countDown();
  }

  public void started() {
  }

  public CommonStrategy getCommonStrategy() {
    return myHelper.getConfiguration();
  }

  public J2EEServerInstance getServerInstance() {
    return myHelper.getServerInstance();
  }

  public void destroyProcess() {
    destroyProcessImpl();
  }
}
