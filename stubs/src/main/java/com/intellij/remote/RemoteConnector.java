// Stand-in for the host's source of remote credentials (a server, a VM): its id, name, type and the credentials it produces.
package com.intellij.remote;

import com.intellij.util.Consumer;

public interface RemoteConnector {
  String getId();

  String getName();

  RemoteConnectionType getType();

  void produceRemoteCredentials(Consumer<RemoteCredentials> remoteCredentialsConsumer);

  /** Connectors with equal keys reach the same host. */
  Object getConnectorKey();
}
