package com.intellij.javaee.weblogic.agent.version9.mbeansModel;

import java.io.IOException;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

/**
 * An application deployed in the domain, with the targets it is deployed to.
 */
public class AppDeploymentWL9MBean extends WL9MBeanBase {
  public AppDeploymentWL9MBean(MBeanServerConnection connection, ObjectName name) {
    super(connection, name);
  }

  public TargetWL9MBean[] getTargets() throws IOException, JMException {
    return getChildren("Targets", TargetWL9MBean.class, TargetWL9MBean::new);
  }
}
