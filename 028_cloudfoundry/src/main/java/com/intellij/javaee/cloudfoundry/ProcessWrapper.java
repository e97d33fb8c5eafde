/*
 * Presents the process handler of a server instance as a handler of its own: control calls and
 * queries go straight to the wrapped handler, while events the wrapped handler fires are copied
 * with this wrapper as their source and sent on to listeners registered here. A listener added in
 * the constructor is the only path by which events reach this wrapper's own dispatcher. The
 * wrapped handler must also implement J2EEProcess, since the constructor casts it. Base-class
 * methods that would start, detach, terminate or destroy the process through this wrapper throw
 * UnsupportedOperationException, so every lifecycle change has to come from the wrapped handler.
 */
package com.intellij.javaee.cloudfoundry;

import com.intellij.compiler.server.BuildManager;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessListener;
import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.javaee.run.execution.J2EEProcess;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.openapi.util.Key;
import com.intellij.util.EventDispatcher;

import java.io.OutputStream;

public class ProcessWrapper extends ProcessHandler implements J2EEProcess {
  /**
   * Holds the listeners added through addProcessListener; the base class's own listener list is
   * not used.
   */
  private final EventDispatcher<ProcessListener> myEventDispatcher;
  private final ProcessListener myEventMulticaster;
  private final ProcessHandler myWrappedProcessHandler;
  private final J2EEProcess myWrappedJ2eeProcess;
  private final JavaeeServerInstance myServerInstance;

  public ProcessWrapper(final JavaeeServerInstance serverInstance) {
    myServerInstance = serverInstance;
    myWrappedProcessHandler = serverInstance.getProcessHandler();
    // Throws ClassCastException at construction if the handler does not implement J2EEProcess.
    myWrappedJ2eeProcess = (J2EEProcess) myWrappedProcessHandler;

    myEventDispatcher = EventDispatcher.create(ProcessListener.class);
    myEventMulticaster = myEventDispatcher.getMulticaster();

    // Stores the flag as user data on the wrapper itself; the wrapped handler is not marked.
    BuildManager.ALLOW_AUTOMAKE.set(this, Boolean.TRUE);

    // Registered once and never removed, this listener is the bridge: each wrapped event is
    // rebuilt and passed to the multicaster, which reaches every listener added to this wrapper.
    myWrappedProcessHandler.addProcessListener(new ProcessListener() {
      // A text event keeps only its text and a textless event keeps only its exit code, so
      // listeners see this wrapper, not the wrapped handler, as the source.
      private ProcessEvent wrapProcessEvent(final ProcessEvent event) {
        final String text = event.getText();
        return text == null
          ? new ProcessEvent(ProcessWrapper.this, event.getExitCode())
          : new ProcessEvent(ProcessWrapper.this, text);
      }

      public void startNotified(final ProcessEvent event) {
        myEventMulticaster.startNotified(wrapProcessEvent(event));
      }

      public void processTerminated(final ProcessEvent event) {
        myEventMulticaster.processTerminated(wrapProcessEvent(event));
      }

      public void processWillTerminate(final ProcessEvent event, final boolean willBeDestroyed) {
        myEventMulticaster.processWillTerminate(wrapProcessEvent(event), willBeDestroyed);
      }

      public void onTextAvailable(final ProcessEvent event, final Key outputType) {
        myEventMulticaster.onTextAvailable(wrapProcessEvent(event), outputType);
      }
    });
  }


  @Override
  public void startNotify() {
    // The wrapper cannot be started itself; start notifications arrive only through the forwarding
    // listener.
    throw new UnsupportedOperationException();
  }

  public boolean waitFor() {
    return myWrappedProcessHandler.waitFor();
  }

  public boolean waitFor(final long timeoutInMilliseconds) {
    return myWrappedProcessHandler.waitFor(timeoutInMilliseconds);
  }

  @Override
  public void destroyProcess() {
    myWrappedProcessHandler.destroyProcess();
  }

  @Override
  public void detachProcess() {
    myWrappedProcessHandler.detachProcess();
  }

  @Override
  public boolean isProcessTerminated() {
    return myWrappedProcessHandler.isProcessTerminated();
  }

  @Override
  public boolean isProcessTerminating() {
    return myWrappedProcessHandler.isProcessTerminating();
  }

  @Override
  public void addProcessListener(final ProcessListener listener) {
    // Listeners go to the wrapper's dispatcher, so they hear events only after the wrapped handler
    // fires them.
    myEventDispatcher.addListener(listener);
  }

  public void removeProcessListener(final ProcessListener listener) {
    myEventDispatcher.removeListener(listener);
  }

  @Override
  protected void notifyProcessDetached() {
    throw new UnsupportedOperationException();
  }

  @Override
  protected void notifyProcessTerminated(final int exitCode) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void notifyTextAvailable(final String text, final Key outputType) {
    // Text is pushed into the wrapped handler, whose listeners, including the bridge, then echo it
    // back to this wrapper's listeners.
    myWrappedProcessHandler.notifyTextAvailable(text, outputType);
  }

  @Override
  public boolean isStartNotified() {
    return myWrappedProcessHandler.isStartNotified();
  }

  @Override
  protected void destroyProcessImpl() {
    // Never reached through this class, because destroyProcess and detachProcess delegate without
    // calling the base implementation.
    throw new UnsupportedOperationException();
  }

  @Override
  protected void detachProcessImpl() {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean detachIsDefault() {
    return myWrappedProcessHandler.detachIsDefault();
  }

  @Override
  public OutputStream getProcessInput() {
    return myWrappedProcessHandler.getProcessInput();
  }

  public J2EEServerInstance getServerInstance() {
    return myServerInstance;
  }

  /**
   * These J2EEProcess calls go through the cast reference to the same wrapped object.
   */
  public void invokeTerminate() {
    myWrappedJ2eeProcess.invokeTerminate();
  }

  public void terminate() {
    myWrappedJ2eeProcess.terminate();
  }

  public void started() {
    myWrappedJ2eeProcess.started();
  }

  public CommonStrategy getCommonStrategy() {
    return myWrappedJ2eeProcess.getCommonStrategy();
  }
}
