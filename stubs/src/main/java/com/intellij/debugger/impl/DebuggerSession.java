// Stand-in for the host's DebuggerSession: the session's debug process and the remote connection it attaches to.
package com.intellij.debugger.impl;

import com.intellij.debugger.engine.DebugProcess;
import com.intellij.execution.configurations.RemoteConnection;

public class DebuggerSession {
  private final DebugProcess myProcess;
  private final RemoteConnection myConnection;

  public DebuggerSession(DebugProcess process, RemoteConnection connection) {
    myProcess = process;
    myConnection = connection;
  }

  public DebuggerSession() {
    this(null, null);
  }

  public DebugProcess getProcess() {
    return myProcess;
  }

  public RemoteConnection getRemoteConnection() {
    return myConnection;
  }
}
