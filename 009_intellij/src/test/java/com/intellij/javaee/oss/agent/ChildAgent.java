package com.intellij.javaee.oss.agent;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Agent the ProcessAgentProxyFactory test runs in a child JVM: keeps deployments in a set, logs each deploy and lists them. */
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

  /** Lists the deployments; starting one fails with an exception that holds the agent, so its answer cannot be sent. */
  public AgentExtension getExtension() {
    return new AgentDeployExtension() {
      public DeploymentData[] getDeployments() {
        return myDeployed.stream().map(name -> new DeploymentDataImpl(name, true)).toArray(DeploymentData[]::new);
      }

      public void undeploy(String deploymentName) {
      }

      public void start(String deploymentName) {
        throw new IllegalStateException("cannot start " + deploymentName) {
          final Object agent = ChildAgent.this;
        };
      }

      public void stop(String deploymentName) {
      }
    };
  }
}
