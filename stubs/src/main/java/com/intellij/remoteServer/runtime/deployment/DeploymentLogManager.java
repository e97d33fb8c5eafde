// Stand-in for the host's logs of a deployment, as handed to a deployment task: plain.
package com.intellij.remoteServer.runtime.deployment;

public interface DeploymentLogManager {
}
