package com.intellij.javaee.oss.util;

import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;

import javax.swing.JComponent;

/**
 * Tests the connection a run configuration describes: connects to its server through the admin of its server model
 * (a cloud account's admin reaches the account's own server), disconnects again and shows the outcome.
 */
public abstract class RemoteConnectionTesterBase {
  private final Project myProject;

  public RemoteConnectionTesterBase(Project project) {
    myProject = project;
  }

  protected abstract CommonModel getCommonModel();

  protected abstract JComponent getParentComponent();

  /** False when the form gives no model or the server does not connect. */
  public boolean testConnection() {
    CommonModel model = getCommonModel();
    if (model == null) return false;
    String error;
    try {
      ServerTaskRunner server = ServerTaskRunner.create(model);
      error = server.connect() ? null : "The server did not answer";
      server.disconnect();
    }
    catch (Exception e) {
      error = e.getMessage();
    }
    if (error == null) {
      Messages.showInfoMessage(getParentComponent(), "Connection successful", "Test Connection");
    }
    else {
      Messages.showErrorDialog(getParentComponent(), "Cannot connect: " + error, "Test Connection");
    }
    return error == null;
  }
}
