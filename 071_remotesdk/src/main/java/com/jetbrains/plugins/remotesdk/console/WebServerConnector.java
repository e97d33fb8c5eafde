package com.jetbrains.plugins.remotesdk.console;

import com.intellij.remote.RemoteConnectionType;
import com.intellij.remote.RemoteConnector;
import com.intellij.remote.RemoteCredentials;
import com.intellij.remote.RemoteCredentialsHolder;
import com.intellij.util.Consumer;
import com.jetbrains.plugins.webDeployment.config.WebDeploymentCredentialHelper;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import org.jetbrains.annotations.NotNull;

/**
 * An SFTP deployment server as an SSH host: its login, with the secrets the password safe keeps for
 * it.
 */
public class WebServerConnector implements RemoteConnector {
  private final WebServerConfig myConfig;

  public WebServerConnector(@NotNull WebServerConfig config) {
    myConfig = config;
  }

  @Override
  public String getId() {
    return myConfig.getId();
  }

  @Override
  public String getName() {
    return myConfig.getName();
  }

  @Override
  public RemoteConnectionType getType() {
    return RemoteConnectionType.DEPLOYMENT_SERVER;
  }

  @Override
  public void produceRemoteCredentials(Consumer<RemoteCredentials> remoteCredentialsConsumer) {
    remoteCredentialsConsumer.consume(WebDeploymentCredentialHelper.getRemoteCredentials(myConfig));
  }

  /** Servers that reach the same user at the same host and port are one host. */
  @Override
  public Object getConnectorKey() {
    return RemoteCredentialsHolder.getCredentialsString(myConfig.getFileTransferConfig().getCredentials());
  }
}
