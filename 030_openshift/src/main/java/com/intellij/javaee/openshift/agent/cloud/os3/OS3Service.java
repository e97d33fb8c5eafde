/*
 * Middle node: a service that holds the pods under it.
 */
package com.intellij.javaee.openshift.agent.cloud.os3;

import com.intellij.remoteServer.agent.annotation.ImmediateCall;

public interface OS3Service extends OS3Application {

    @ImmediateCall
    OS3Pod[] getPods();
}
