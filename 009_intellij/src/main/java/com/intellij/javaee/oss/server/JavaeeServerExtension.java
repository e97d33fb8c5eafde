package com.intellij.javaee.oss.server;

import com.intellij.javaee.oss.agent.AgentExtension;

/**
 * Extra operations a server integration offers on a running server.
 */
public interface JavaeeServerExtension {
  AgentExtension getAgentExtension();
}
