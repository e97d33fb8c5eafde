/*
 * Leaf node of the tree: a pod with a status text that can stream its log into a handler.
 */
package com.intellij.javaee.openshift.agent.cloud.os3;

import com.intellij.remoteServer.agent.annotation.ImmediateCall;
import com.intellij.remoteServer.agent.util.CloudAgentLoggingHandler;

public interface OS3Pod extends OS3Application {
    @ImmediateCall
    String getStatus();

    void showLog(CloudAgentLoggingHandler logger);
}
