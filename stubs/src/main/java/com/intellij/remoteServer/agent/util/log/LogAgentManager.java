// Stand-in for the host's agent-side manager of log pipes: plain.
package com.intellij.remoteServer.agent.util.log;

public class LogAgentManager {
}
