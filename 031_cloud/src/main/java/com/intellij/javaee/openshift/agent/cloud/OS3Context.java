/*
 * Lets application and project objects reach the agent's error handler, log manager and logger
 * without holding the agent.
 */
package com.intellij.javaee.openshift.agent.cloud;

import com.intellij.remoteServer.agent.util.CloudAgentErrorHandler;
import com.intellij.remoteServer.agent.util.CloudAgentLogger;
import com.intellij.remoteServer.agent.util.log.LogAgentManager;

public interface OS3Context {

  CloudAgentErrorHandler getErrorHandler();

  LogAgentManager getLogManager();

  CloudAgentLogger getLogger();

}
