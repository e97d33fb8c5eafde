/*
 * Starts deploy and remove operations on the domain deployer and returns each one as a task
 * wrapper, which the caller can wait on and read status from.
 */
package com.intellij.javaee.weblogic.agent.version9.mbeansModel.runtime;

import com.intellij.javaee.weblogic.agent.version9.mbeansModel.WL9MBeanBase;
import com.intellij.javaee.weblogic.agent.WebLogicTarget;

import java.io.IOException;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

/**
 * The domain's deployer: deploys an application from a path on the admin server to a target and removes it; each is a task.
 */
public class DeployerRuntimeWL9MBean extends WL9MBeanBase {
  public DeployerRuntimeWL9MBean(MBeanServerConnection connection, ObjectName name) {
    super(connection, name);
  }

  /**
   * Targets exactly one name, the WebLogicTarget's, packed into a one-element String[] to match
   * the signature String, String, String[]. The returned object name is wrapped, or null is
   * returned if the server returns none.
   */
  public DeploymentTaskRuntimeWL9MBean deploy(String source, String name, WebLogicTarget target) throws IOException, JMException {
    return wrap(invoke("deploy", new Object[]{source, name, new String[]{target.getName()}},
                       new String[]{String.class.getName(), String.class.getName(), String[].class.getName()}), DeploymentTaskRuntimeWL9MBean::new);
  }

  /**
   * Uses the same one-name target array as deploy, under the signature String, String[].
   */
  public DeploymentTaskRuntimeWL9MBean remove(String name, WebLogicTarget target) throws IOException, JMException {
    return wrap(invoke("remove", new Object[]{name, new String[]{target.getName()}}, new String[]{String.class.getName(), String[].class.getName()}),
                DeploymentTaskRuntimeWL9MBean::new);
  }
}
