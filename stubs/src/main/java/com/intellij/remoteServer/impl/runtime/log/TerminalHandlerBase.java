// Stand-in for the host's terminal of a deployment shown as a log: closing does nothing.
package com.intellij.remoteServer.impl.runtime.log;

public abstract class TerminalHandlerBase extends LoggingHandlerBase {
  protected TerminalHandlerBase(String presentableName) {
    super(presentableName);
  }

  public void close() {
  }
}
