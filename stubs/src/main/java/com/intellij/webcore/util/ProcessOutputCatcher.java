// Stand-in for the web-core output catcher: collects a process handler's stdout and stderr and its exit code, waiting in slices.
package com.intellij.webcore.util;

import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.execution.process.ProcessOutputTypes;
import com.intellij.openapi.util.Key;

public class ProcessOutputCatcher extends ProcessAdapter {
  private final ProcessHandler myHandler;
  private final ProcessOutput myOutput = new ProcessOutput();
  private final java.util.concurrent.CountDownLatch myTerminated = new java.util.concurrent.CountDownLatch(1);

  public ProcessOutputCatcher(ProcessHandler handler) {
    myHandler = handler;
    handler.addProcessListener(this);
  }

  @Override
  public void onTextAvailable(ProcessEvent event, Key outputType) {
    if (outputType == ProcessOutputTypes.STDOUT) myOutput.appendStdout(event.getText());
    else if (outputType == ProcessOutputTypes.STDERR) myOutput.appendStderr(event.getText());
  }

  @Override
  public void processTerminated(ProcessEvent event) {
    myOutput.setExitCode(event.getExitCode());
    myTerminated.countDown();
  }

  public void startNotify() {
    myHandler.startNotify();
  }

  public ProcessOutput getOutput() {
    return myOutput;
  }

  /** Waits at most the given time; true when the process has ended (and its output is read). */
  public boolean run(long timeoutInMilliseconds) {
    if (!myHandler.waitFor(timeoutInMilliseconds)) return false;
    try {
      // the exit code comes with the termination event, which may follow the end of the wait
      myTerminated.await(5, java.util.concurrent.TimeUnit.SECONDS);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    return true;
  }

  public void terminateAndWait() {
    myHandler.destroyProcess();
    myHandler.waitFor(5000);
  }
}
