/*
 * Common base for project, service and pod nodes, each with a name and its groups of properties.
 */
package com.intellij.javaee.openshift.agent.cloud.os3;

import com.intellij.remoteServer.agent.annotation.ImmediateCall;

public interface OS3Application {
    String LOG_PIPE_NAME = "Log";

    @ImmediateCall
    String getName();

    @ImmediateCall
    OS3ApplicationPropertyGroup[] getPropertyGroups();
}
