/*
 * Presents a local server's startup process as the server's own handler. Text from the startup
 * handler is re-emitted here, and its termination is handed to the subclass through
 * onBaseProcessTerminated. waitFor and the input stream come from the startup process. Destroy and
 * invokeTerminate go to the subclass's shutdown, while detach and terminate shut the server
 * instance down directly and report exit code 0.
 */
package com.intellij.javaee.run.execution;

import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessListener;
import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.openapi.util.Key;

import java.io.OutputStream;

/**
 * Process of a local server started by a startup process: its output is passed on; when it ends, the subclass
 * decides; terminating shuts the server down.
 */
public abstract class LocalJavaeeServerProcessHandler extends ProcessHandler implements J2EEProcess {
  protected final OSProcessHandler myStartupHandler;
  private final J2EEProcessHandlerHelper myHelper;

  protected LocalJavaeeServerProcessHandler(J2EEProcessHandlerHelper helper, OSProcessHandler startupHandler, boolean startupTerminates) {
    myHelper = helper;
    myStartupHandler = startupHandler;
    // The listener is registered here, before the startup handler's startNotify is called, so its
    // output and termination reach this handler.
    startupHandler.addProcessListener(new ProcessListener() {
      public void processTerminated(ProcessEvent event) {
        onBaseProcessTerminated();
      }

      public void onTextAvailable(ProcessEvent event, Key outputType) {
        notifyTextAvailable(event.getText(), outputType);
      }
    });
  }

  public void startNotify() {
    // This handler is started before the startup handler, so forwarded text arrives at a handler
    // that is already started.
    super.startNotify();
    myStartupHandler.startNotify();
  }

  protected abstract void onBaseProcessTerminated();

  public abstract void shutdown();

  protected void terminateAndNotify() {
    myHelper.getServerInstance().shutdown();
    notifyProcessTerminated(0);
  }

  public boolean waitFor(long timeoutInMilliseconds) {
    // Waits for the startup process to end, which need not be when this handler reports its own
    // termination.
    return myStartupHandler.waitFor(timeoutInMilliseconds);
  }

  protected void destroyProcessImpl() {
    shutdown();
  }

  protected void detachProcessImpl() {
    terminateAndNotify();
  }

  public OutputStream getProcessInput() {
    return myStartupHandler.getProcessInput();
  }

  public void invokeTerminate() {
    shutdown();
  }

  public void terminate() {
    terminateAndNotify();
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
