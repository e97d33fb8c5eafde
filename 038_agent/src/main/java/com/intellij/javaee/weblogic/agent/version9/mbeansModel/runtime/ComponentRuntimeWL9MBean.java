package com.intellij.javaee.weblogic.agent.version9.mbeansModel.runtime;

import com.intellij.javaee.weblogic.agent.version9.mbeansModel.WL9MBeanBase;

import java.io.IOException;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

/**
 * A module of an application on a server: its kind, deployment state (2: activated) and, for a web module, its context root.
 */
public class ComponentRuntimeWL9MBean extends WL9MBeanBase {
  public ComponentRuntimeWL9MBean(MBeanServerConnection connection, ObjectName name) {
    super(connection, name);
  }

  public boolean isWebAppComponent() throws IOException, JMException {
    return "WebAppComponentRuntime".equals(getAttribute("Type"));
  }

  public String getContextRoot() throws IOException, JMException {
    return (String)getAttribute("ContextRoot");
  }

  public int getDeploymentState() throws IOException, JMException {
    return (Integer)getAttribute("DeploymentState");
  }
}
