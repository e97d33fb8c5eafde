// Stand-in for the host's RemoteState: plain.
package com.intellij.execution.configurations;

public interface RemoteState extends RunProfileState {
  RemoteConnection getRemoteConnection();
}
