// Stand-in for the host's application as an agent lists it: its name.
package com.intellij.remoteServer.agent.util;

public interface CloudRemoteApplication {
  String getName();
}
