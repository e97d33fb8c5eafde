/*
 * Wraps the domain runtime so that the deployer runtime can be reached from the runtime service
 * root.
 */
package com.intellij.javaee.weblogic.agent.version9.mbeansModel.runtime;

import com.intellij.javaee.weblogic.agent.version9.mbeansModel.WL9MBeanBase;

import java.io.IOException;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

/**
 * The domain's runtime, with its deployer.
 */
public class DomainRuntimeWL9MBean extends WL9MBeanBase {
  public DomainRuntimeWL9MBean(MBeanServerConnection connection, ObjectName name) {
    super(connection, name);
  }

  /**
   * Returns null when the DeployerRuntime attribute holds no object name.
   */
  public DeployerRuntimeWL9MBean getDeployerRuntime() throws IOException, JMException {
    return getChild("DeployerRuntime", DeployerRuntimeWL9MBean::new);
  }
}
