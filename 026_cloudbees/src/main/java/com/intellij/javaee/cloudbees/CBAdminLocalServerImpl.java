package com.intellij.javaee.cloudbees;

import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.oss.admin.jmx.JavaeeJmxAdminServerBase;

import java.io.IOException;

import javax.management.JMException;
import javax.management.MBeanServerConnection;

/**
 * Admin of a local CloudBees SDK server through its JVM's JMX agent (on the JNDI port). The server serves the one
 * application it was started with, so that deployment is there while the server answers, and nothing is deployed or
 * undeployed while it runs.
 */
public class CBAdminLocalServerImpl extends JavaeeJmxAdminServerBase {
  protected JmxAdminCommandBase<Boolean> createConnectCommand() {
    return new JmxAdminCommandBase<Boolean>(this) {
      protected Boolean doExecute(MBeanServerConnection connection) throws JMException, IOException {
        return connection.getMBeanCount() > 0;
      }
    };
  }

  protected boolean isUndeploySyncNeeded() {
    return false;
  }

  protected boolean doDeploy(DeploymentContext deploymentContext) {
    return true;
  }

  protected boolean doUndeploy(DeploymentContext deploymentContext) {
    return false;
  }

  protected DeploymentStatus doGetDeploymentStatus(DeploymentContext deploymentContext) {
    return DeploymentStatus.DEPLOYED;
  }
}
