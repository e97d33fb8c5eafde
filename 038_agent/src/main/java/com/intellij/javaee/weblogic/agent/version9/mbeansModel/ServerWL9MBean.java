/*
 * Wraps a configured server; only the inherited name and object name are read from it.
 */
package com.intellij.javaee.weblogic.agent.version9.mbeansModel;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

/**
 * A server of the domain's configuration.
 */
public class ServerWL9MBean extends WL9MBeanBase {
  public ServerWL9MBean(MBeanServerConnection connection, ObjectName name) {
    super(connection, name);
  }
}
