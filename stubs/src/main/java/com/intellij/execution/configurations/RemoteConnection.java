// Stand-in for the host's debugger connection settings: made by the callers, nothing of it is read.
package com.intellij.execution.configurations;

public class RemoteConnection {
  public RemoteConnection(boolean useSockets, String hostName, String address, boolean serverMode) {
  }
}
