/*
 * Wraps an application's runtime on one server and lists the runtimes of its modules from the
 * ComponentRuntimes attribute.
 */
package com.intellij.javaee.weblogic.agent.version9.mbeansModel.runtime;

import com.intellij.javaee.weblogic.agent.version9.mbeansModel.WL9MBeanBase;

import java.io.IOException;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

/**
 * An application on a server, with the runtimes of its modules.
 */
public class ApplicationRuntimeWL9MBean extends WL9MBeanBase {
  public ApplicationRuntimeWL9MBean(MBeanServerConnection connection, ObjectName name) {
    super(connection, name);
  }

  /**
   * Returns an empty array when the attribute is null; each element is a new wrapper on this
   * connection.
   */
  public ComponentRuntimeWL9MBean[] getComponentRuntimes() throws IOException, JMException {
    return getChildren("ComponentRuntimes", ComponentRuntimeWL9MBean.class, ComponentRuntimeWL9MBean::new);
  }
}
