// Stand-in for the host's debugger connection settings: plain data.
package com.intellij.execution.configurations;

public class RemoteConnection {
  private final boolean myUseSockets;
  private final String myHostName;
  private final String myAddress;
  private final boolean myServerMode;

  public RemoteConnection(boolean useSockets, String hostName, String address, boolean serverMode) {
    myUseSockets = useSockets;
    myHostName = hostName;
    myAddress = address;
    myServerMode = serverMode;
  }

  public String getHostName() {
    return myHostName;
  }
}
