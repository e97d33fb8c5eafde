package com.jetbrains.plugins.webDeployment.actions.createproject;

import com.intellij.ultimate.UltimateVerifier;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;

import java.util.ArrayList;
import java.util.List;

/**
 * What the create-web-project wizard collects: where the files come from, the project's name and
 * local path, and the deployment options of the new project.
 */
public class CreateProjectModel {
  public enum Scenario {
    /** Files are created locally; no server. */
    NoServer,
    /** Files come from a local or mounted folder served in place or copied. */
    LocalServer,
    /** Files come from an FTP, FTPS or SFTP server. */
    RemoteServer
  }

  public Scenario scenario = Scenario.NoServer;
  public String projectName;
  public String localPath;
  private PublishConfig myConfig = new PublishConfig(null, UltimateVerifier.getInstance());
  private boolean myDefaultConfigUsed = true;

  /** The configured servers that fit the scenario. */
  public static List<WebServerConfig> getServers(Scenario scenario) {
    List<WebServerConfig> result = new ArrayList<>();
    if (scenario == Scenario.NoServer) return result;
    for (WebServerConfig server : WebServersConfigManager.getInstance().getServers(false)) {
      if (server.getFileTransferConfig().getAccessType().isProtocolBased() == (scenario == Scenario.RemoteServer)) result.add(server);
    }
    return result;
  }

  public PublishConfig getConfig() {
    return myConfig;
  }

  /** Drops the options set in the wizard: the new project gets the default ones. */
  public void resetConfig() {
    myConfig = new PublishConfig(null, UltimateVerifier.getInstance());
  }

  public boolean isDefaultConfigUsed() {
    return myDefaultConfigUsed;
  }

  public void setDefaultConfigUsed(boolean defaultConfigUsed) {
    myDefaultConfigUsed = defaultConfigUsed;
  }
}
