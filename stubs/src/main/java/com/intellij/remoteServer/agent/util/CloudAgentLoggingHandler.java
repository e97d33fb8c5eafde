// Stand-in for the host's log sink handed to an agent: a line printed into the log of the pipe's name.
package com.intellij.remoteServer.agent.util;

public interface CloudAgentLoggingHandler {
  void println(String pipeName, String line);
}
