// Stand-in for the host's source of remote credentials (a server, a VM): its id, name, type and the credentials it produces.
package com.intellij.remote;

import com.intellij.util.Consumer;

public interface RemoteConnector {
  String getId();

  String getName();

  RemoteConnectionType getType();

  void produceRemoteCredentials(Consumer<RemoteCredentials> remoteCredentialsConsumer);

  /** The login at once, where the connector has it without asking; none by default. */
  default RemoteCredentials getRemoteSdkData() {
    return null;
  }

  /** Connectors with equal keys reach the same host. */
  Object getConnectorKey();
}
