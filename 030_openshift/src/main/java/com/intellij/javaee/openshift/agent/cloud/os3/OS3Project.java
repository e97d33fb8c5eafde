/*
 * Top-level node: a project that is also a remote application and lists its services.
 */
package com.intellij.javaee.openshift.agent.cloud.os3;

import com.intellij.remoteServer.agent.annotation.ImmediateCall;
import com.intellij.remoteServer.agent.util.CloudRemoteApplication;

public interface OS3Project extends CloudRemoteApplication, OS3Application {

    @ImmediateCall
    OS3Service[] getServices();
}
