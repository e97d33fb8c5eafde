// Stand-in for the host's debugger settings: the transport, socket by default.
package com.intellij.debugger.settings;

public class DebuggerSettings {
  public static final int SOCKET_TRANSPORT = 0;
  public static final int SHMEM_TRANSPORT = 1;
  private static final DebuggerSettings INSTANCE = new DebuggerSettings();

  public int DEBUGGER_TRANSPORT = SOCKET_TRANSPORT;

  public static DebuggerSettings getInstance() {
    return INSTANCE;
  }
}
