package com.intellij.javaee.serverInstances;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.javaee.appServerIntegrations.AppServerIntegration;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.run.configuration.ServerModel;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Server instance of a run configuration: keeps the process handler and the listeners; connected means the
 * configured host answers on the configured port.
 */
public abstract class DefaultServerInstance implements J2EEServerInstance {
  private final CommonModel myCommonModel;
  private final List<J2EEServerListener> myListeners = new CopyOnWriteArrayList<J2EEServerListener>();
  private ProcessHandler myProcessHandler;

  public DefaultServerInstance(CommonModel runConfiguration) {
    myCommonModel = runConfiguration;
  }

  public void start(ProcessHandler processHandler) {
    myProcessHandler = processHandler;
  }

  public CommonModel getCommonModel() {
    return myCommonModel;
  }

  public ProcessHandler getProcessHandler() {
    return myProcessHandler;
  }

  public ServerModel getServerModel() {
    return myCommonModel.getServerModel();
  }

  public AppServerIntegration getIntegration() {
    return myCommonModel.getIntegration();
  }

  public String getHost() {
    return myCommonModel.getHost();
  }

  public boolean isConnected() {
    return isConnected(myCommonModel.getPort());
  }

  /** True when a socket to the configured host and the given port opens. */
  public boolean isConnected(int port) {
    try (Socket socket = new Socket()) {
      socket.connect(new InetSocketAddress(getHost(), port), 1000);
      return true;
    }
    catch (IOException e) {
      return false;
    }
  }

  public boolean isStopped() {
    return myProcessHandler != null && myProcessHandler.isProcessTerminated();
  }

  public void addServerListener(J2EEServerListener listener) {
    myListeners.add(listener);
  }

  public void fireServerListeners(J2EEServerEvent event) {
    for (J2EEServerListener listener : myListeners) {
      listener.serverChanged(event);
    }
  }

  protected void notifyBeforeDisconnect() {
  }

  /** Called before the server starts; sets up what connecting needs. */
  public void prepare() throws com.intellij.execution.ExecutionException {
  }

  /** Files of the deployed artifacts that a build wrote anew. */
  public void updateChangedFiles(java.util.Set<String> changedFilesPaths) {
  }
}
