package com.intellij.javaee.oss.util;

import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.openapi.project.Project;

import javax.swing.JComponent;

/**
 * Tests the connection a run configuration describes: the integration's server answers at the configured host
 * and port.
 */
public abstract class RemoteConnectionTesterBase {
  private final Project myProject;

  public RemoteConnectionTesterBase(Project project) {
    myProject = project;
  }

  protected abstract CommonModel getCommonModel();

  protected abstract JComponent getParentComponent();

  /** False when the form gives no model or the server does not answer. */
  public boolean testConnection() {
    CommonModel model = getCommonModel();
    if (model == null) return false;
    try (java.net.Socket socket = new java.net.Socket()) {
      socket.connect(new java.net.InetSocketAddress(model.getHost(), model.getPort()), 5000);
      return true;
    }
    catch (java.io.IOException e) {
      return false;
    }
  }
}
