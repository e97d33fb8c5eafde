/*
 * Collects the connectors offered for remote connections from two sources: a WebServerConnector
 * for each SFTP server listed by RemoteSdkUtil, then whatever each SshConnectionProvider extension
 * returns. getAllRemoteConnectors keeps that order and any duplicates. getUniqueRemoteConnectors
 * collapses entries by connector key and puts NONE_CONNECTOR in front.
 */
package com.jetbrains.plugins.remotesdk.console;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.intellij.remote.RemoteConnector;
import com.jetbrains.plugins.remotesdk.RemoteSdkUtil;
import com.jetbrains.plugins.remotesdk.SshConnectionProvider;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class RemoteConnectionUtil {


  public static List<RemoteConnector> getUniqueRemoteConnectors() {
    Map<Object, RemoteConnector> remoteConnectors = Maps.newHashMap();
    List<RemoteConnector> allRemoteConnectors = getAllRemoteConnectors();
    for (RemoteConnector r : allRemoteConnectors) {
      // Connectors sharing a key overwrite each other, so the last one in the all-connectors order
      // survives. The HashMap gives no fixed order for the values added after NONE_CONNECTOR.
      remoteConnectors.put(r.getConnectorKey(), r);
    }




    List<RemoteConnector> result = Lists.newArrayList();
    result.add(RemoteConnectionSettingsForm.NONE_CONNECTOR);
    result.addAll(remoteConnectors.values());
    return result;
  }

  public static List<RemoteConnector> getAllRemoteConnectors() {
    List<RemoteConnector> result = Lists.newArrayList();
    // Web servers come before provider connectors, and the settings form's combo shows them in
    // this order after NONE_CONNECTOR.
    result.addAll(collectWebServers());
    result.addAll(collectAdditionalInterpreters());
    return result;
  }

  private static List<RemoteConnector> collectAdditionalInterpreters() {
    List<RemoteConnector> result = Lists.newArrayList();
    for (SshConnectionProvider c : SshConnectionProvider.EP_NAME.getExtensions()) {
      result.addAll(c.collectRemoteConnectors());
    }
    return result;
  }

  private static Collection<? extends RemoteConnector> collectWebServers() {
    List<RemoteConnector> result = Lists.newArrayList();
    for (final WebServerConfig config : RemoteSdkUtil.getSftpServerList()) {
      result.add(new WebServerConnector(config));
    }
    return result;
  }


}
