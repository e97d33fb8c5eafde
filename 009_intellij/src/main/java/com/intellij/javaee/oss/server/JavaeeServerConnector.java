/*
 * Tracks the connection to a Java EE server with a small state machine (STARTING, RUNNING,
 * STOPPING, STOPPED) guarded by one lock. Connecting runs initConnect and, for remote
 * configurations, checkConnect. checkConnect pings and, on a successful ping while still STARTING,
 * calls doConnect and moves to RUNNING. disconnect runs doDisconnect and moves to STOPPING; only a
 * later failed ping in checkConnect turns that into STOPPED. Server listeners are notified on the
 * UI thread after a successful connect and after shutdown.
 */
package com.intellij.javaee.oss.server;

import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.serverInstances.DefaultJ2EEServerEvent;
import com.intellij.javaee.serverInstances.DefaultServerInstance;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;

public abstract class JavaeeServerConnector extends DefaultServerInstance {
  private JavaeeServerState myState = JavaeeServerState.STARTING;
  private final Object myConnectingLock = new Object();

  public JavaeeServerConnector(CommonModel runConfiguration) {
    super(runConfiguration);
  }

  /**
   * Process termination triggers disconnect, so the state leaves STARTING or RUNNING even when
   * shutdown is never called.
   */
  public void start(final ProcessHandler processHandler) {
    super.start(processHandler);
    processHandler.addProcessListener(new ProcessAdapter() {
      public void processTerminated(final ProcessEvent event) {
        disconnect();
      }
    });
  }

  public boolean connect() throws Exception {
    return getCommonModel().isLocal() ? connectLocal() : connectRemote();
  }

  private boolean connectLocal() throws Exception {
    initConnect();
    return false;
  }

  /**
   * A false result or an exception from initConnect or checkConnect makes the finally block
   * disconnect before the method returns or rethrows.
   */
  private boolean connectRemote() throws Exception {
    boolean result = false;
    try {
      initConnect();
      result = checkConnect();
      return result;
    } finally {
      if (!result)
        disconnect();
    }
  }

  protected void initConnect() throws Exception {
  }

  protected boolean ping() {
    return super.isConnected();
  }

  private boolean checkConnect() {
    if (!ping()) {
      if (isStopping()) {
        myState = JavaeeServerState.STOPPED;
      }
      return false;
    } else {
      // Only the STARTING case reaches the event below; RUNNING and STOPPING answer true and
      // STOPPED answers false without calling doConnect again.
      synchronized (myConnectingLock) {
        switch (myState) {
            case RUNNING   : return true;
            case STOPPED   : return false;
            case STOPPING  : return true;
            default        :
              if (!doConnect())
                return false;
              myState = JavaeeServerState.RUNNING;
              break;
        }
      }
      // The state is checked again on the UI thread because a disconnect can happen before this
      // runnable runs.
      ApplicationManager.getApplication().invokeLater(new Runnable() {
        public void run() {
          if (!isRunning()) return;
          fireServerListeners(new DefaultJ2EEServerEvent(true, false));
        }
      }, ModalityState.any());
      return true;
    }
  }

  public final boolean isConnected() {
    return checkConnect();
  }

  public final void shutdown() {
    notifyBeforeDisconnect();
    disconnect();
    ApplicationManager.getApplication().invokeLater(new Runnable() {
      public void run() {
        fireServerListeners(new DefaultJ2EEServerEvent(false, true));
      }
    }, ModalityState.any());
  }

  public final boolean isStopped() {
    return super.isStopped() || myState == JavaeeServerState.STOPPED;
  }

  public final boolean isStarting() {
    return myState == JavaeeServerState.STARTING;
  }

  protected final boolean isRunning() {
    return myState == JavaeeServerState.RUNNING;
  }

  private boolean isStopping() {
    return myState == JavaeeServerState.STOPPING;
  }

  /**
   * Repeated calls while STOPPING or STOPPED return at once, so doDisconnect is not run again.
   */
  public void disconnect() {
    synchronized (myConnectingLock) {
      if (isStopped() || isStopping()) return;
      doDisconnect();
      myState = JavaeeServerState.STOPPING;
    }
  }

  abstract protected boolean doConnect();

  abstract protected void doDisconnect();


}
