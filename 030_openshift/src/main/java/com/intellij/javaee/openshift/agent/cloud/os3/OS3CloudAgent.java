/*
 * Agent-side contract the server runtime drives: connect with a config, error handler and logger,
 * then list projects or create one.
 */
package com.intellij.javaee.openshift.agent.cloud.os3;

import com.intellij.javaee.openshift.agent.cloud.OSCloudAgentConfig;
import com.intellij.remoteServer.agent.util.CloudAgent;
import com.intellij.remoteServer.agent.util.CloudAgentErrorHandler;
import com.intellij.remoteServer.agent.util.CloudAgentLogger;

public interface OS3CloudAgent extends CloudAgent {

    void connect(OSCloudAgentConfig config, CloudAgentErrorHandler errorHandler, CloudAgentLogger logger);

    /**
     * Returns projects, each the root of a project, service and pod tree.
     */
    OS3Project[] getApplications();

    void createProject(OS3ProjectRequestConfig config);
}
