package com.intellij.javaee.weblogic.agent.version9.mbeansModel.runtime;

import com.intellij.javaee.weblogic.agent.version9.mbeansModel.WL9MBeanBase;

import java.io.IOException;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

/**
 * A deploy or remove task of the deployer: running until done, then its status text.
 */
public class DeploymentTaskRuntimeWL9MBean extends WL9MBeanBase {
  public DeploymentTaskRuntimeWL9MBean(MBeanServerConnection connection, ObjectName name) {
    super(connection, name);
  }

  private static final long POLL_INTERVAL_MS = 100;

  /** Waits while the task runs. */
  public void waitFor() throws IOException, JMException {
    try {
      while (Boolean.TRUE.equals(getAttribute("Running"))) Thread.sleep(POLL_INTERVAL_MS);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  public String getStatus() throws IOException, JMException {
    return (String)getAttribute("Status");
  }
}
