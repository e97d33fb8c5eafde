// Stand-in for the host's process handler: keeps listeners and tells them what happened; subclasses run the process.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps listeners and notifies them of start, output and termination, with two listeners it adds
 * itself setting the started and terminated flags. destroyProcess does nothing here, unlike the
 * platform's, which warns listeners and calls destroyProcessImpl.
 */
public abstract class ProcessHandler extends com.intellij.openapi.util.UserDataHolderBase {
  public static final Key<Boolean> SILENTLY_DESTROY_ON_CLOSE = Key.create("SILENTLY_DESTROY_ON_CLOSE");
  private final List<ProcessListener> myListeners = new CopyOnWriteArrayList<>();

  public void addProcessListener(ProcessListener listener) {
    myListeners.add(listener);
  }

  public void removeProcessListener(ProcessListener listener) {
    myListeners.remove(listener);
  }

  public void startNotify() {
    for (ProcessListener l : myListeners) l.startNotified(new ProcessEvent(this));
  }

  public void notifyTextAvailable(String text, Key outputType) {
    for (ProcessListener l : myListeners) l.onTextAvailable(new ProcessEvent(this, text), outputType);
  }

  private volatile Integer myExitCode;

  /** The exit code once the process has ended, else null. */
  public Integer getExitCode() {
    return myExitCode;
  }

  protected void notifyProcessTerminated(int exitCode) {
    myExitCode = exitCode;
    for (ProcessListener l : myListeners) l.processTerminated(new ProcessEvent(this, null, exitCode));
  }

  /** Waits until the process has ended; false when the time ran out first. */
  public abstract boolean waitFor(long timeoutInMilliseconds);

  public boolean waitFor() {
    return waitFor(Long.MAX_VALUE);
  }

  private volatile boolean myTerminated;

  {
    myListeners.add(new ProcessListener() {
      @Override
      public void processTerminated(ProcessEvent event) {
        myTerminated = true;
      }
    });
  }

  /** Ends the process; the stand-in's base has none to end. */
  public void destroyProcess() {
  }

  public boolean isProcessTerminated() {
    return myTerminated;
  }

  private volatile boolean myStartNotified;
  private volatile boolean myTerminating;

  {
    myListeners.add(new ProcessListener() {
      @Override
      public void startNotified(ProcessEvent event) {
        myStartNotified = true;
      }
    });
  }

  public boolean isStartNotified() {
    return myStartNotified;
  }

  public void detachProcess() {
    myTerminating = true;
    for (ProcessListener l : myListeners) l.processWillTerminate(new ProcessEvent(this), false);
    detachProcessImpl();
  }

  public boolean isProcessTerminating() {
    return myTerminating && !isProcessTerminated();
  }

  protected void notifyProcessDetached() {
    notifyProcessTerminated(0);
  }

  protected void destroyProcessImpl() {
  }

  protected void detachProcessImpl() {
  }

  /**
   * Fixed false here; the platform leaves this abstract.
   */
  public boolean detachIsDefault() {
    return false;
  }

  public java.io.OutputStream getProcessInput() {
    return null;
  }
}
