// Stand-in for the host's cloud account settings handed to an agent: the login.
package com.intellij.remoteServer.agent.util;

public interface CloudAgentConfigBase {
  String getEmail();

  String getPassword();
}
