// Stand-in for the host's deployment task (what to deploy with which configuration): plain.
package com.intellij.remoteServer.runtime.deployment;

public interface DeploymentTask<D> {
}
