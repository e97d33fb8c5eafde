// Stand-in for the host's debugger manager listener: does nothing on each event.
package com.intellij.debugger.impl;

public class DebuggerManagerAdapter {
  public void sessionCreated(DebuggerSession session) {
  }
}
