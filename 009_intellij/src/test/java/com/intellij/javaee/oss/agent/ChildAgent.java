package com.intellij.javaee.oss.agent;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Agent the ProcessAgentProxyFactory test runs in a child JVM: keeps deployments in a set and logs each deploy. */
public class ChildAgent extends SimpleAgentBase {
  private final Set<String> myDeployed = new HashSet<>();

  protected boolean doConnect() {
    return "yes".equals(getInitParameters().get("connect"));
  }

  protected void doDeploy(String deploymentName, File source, ParametersMap deployParameters) {
    getLog().debug("deploying " + deploymentName + "\nfrom " + source.getName() + " as " + deployParameters.get("context"));
    myDeployed.add(deploymentName);
  }

  protected void doUndeploy(String deploymentName) throws SimpleAgentException {
    if (!myDeployed.remove(deploymentName)) throw new SimpleAgentException(new IllegalStateException("not deployed: " + deploymentName));
  }

  protected boolean doIsDeployed(String deploymentName) {
    return myDeployed.contains(deploymentName);
  }
}
