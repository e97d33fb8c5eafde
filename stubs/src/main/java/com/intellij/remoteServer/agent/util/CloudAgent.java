// Stand-in for the host's cloud agent contract: the applications it lists.
package com.intellij.remoteServer.agent.util;

public interface CloudAgent {
  CloudRemoteApplication[] getApplications();
}
