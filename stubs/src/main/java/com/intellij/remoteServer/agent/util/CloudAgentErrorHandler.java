// Stand-in for the host's receiver of an agent's errors.
package com.intellij.remoteServer.agent.util;

public interface CloudAgentErrorHandler {
  void onError(String message);
}
