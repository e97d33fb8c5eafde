/*
 * Wraps a WebServerConfigForm in a dialog. The form is reset from the server once the UI exists
 * and applied on OK. The server is then added to the manager's list if it is missing, and a
 * config-changed message is published.
 */
package com.jetbrains.plugins.webDeployment.ui.config;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.jetbrains.plugins.webDeployment.WebDeploymentTopics;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;
import com.jetbrains.plugins.webDeployment.ui.WebServerConfigForm;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nullable;

/**
 * The deployment settings: edits one server in its connection form and stores it on OK.
 */
public class DeploymentConfigurable extends DialogWrapper {
  private final WebServerConfig myServer;
  private final WebServerConfigForm myForm;

  private DeploymentConfigurable(@Nullable Project project, WebServerConfig server) {
    super(project, true);
    myServer = server;
    myForm = new WebServerConfigForm(server, project);
    setTitle("Deployment");
    init();
    // This runs after init, so the form's component exists before its fields are filled.
    myForm.reset();
  }

  /** Opens the settings with the server (a new one when null) selected. */
  public static void show(@Nullable WebServerConfig server, boolean showMappings, @Nullable Project project, int tab) {
    // A new server gets a random id from its constructor, so on OK it is not found in the list and
    // is added.
    new DeploymentConfigurable(project, server != null ? server : new WebServerConfig()).show();
  }

  @Override
  protected JComponent createCenterPanel() {
    return myForm.createComponent();
  }

  @Override
  protected void doOKAction() {
    myForm.apply();
    WebServersConfigManager manager = WebServersConfigManager.getInstance();
    List<WebServerConfig> servers = new ArrayList<>(manager.getServers(true));
    // contains uses WebServerConfig.equals; an edited server already in the list is the same
    // instance and matches at once, so it is not added twice.
    if (!servers.contains(myServer)) servers.add(myServer);
    manager.setServers(servers);
    // This is published after setServers, so listeners that read the manager see the updated list.
    ApplicationManager.getApplication().getMessageBus().syncPublisher(WebDeploymentTopics.DEPLOYMENT_CONFIG).deploymentConfigChanged();
    super.doOKAction();
  }

  @Override
  protected void dispose() {
    // The form's UI resources are released before the dialog itself is disposed.
    myForm.disposeUIResources();
    super.dispose();
  }
}
