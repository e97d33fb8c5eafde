/*
 * Wraps a cluster MBean so that its Servers attribute, an array of object names, comes back as
 * server wrappers on the same connection.
 */
package com.intellij.javaee.weblogic.agent.version9.mbeansModel;

import java.io.IOException;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

/**
 * A cluster of the domain's configuration, with its servers.
 */
public class ClusterWL9MBean extends WL9MBeanBase {
  public ClusterWL9MBean(MBeanServerConnection connection, ObjectName name) {
    super(connection, name);
  }

  /**
   * Returns an empty array, never null, when the attribute is null, because getChildren then sizes
   * the array to zero.
   */
  public ServerWL9MBean[] getServers() throws IOException, JMException {
    return getChildren("Servers", ServerWL9MBean.class, ServerWL9MBean::new);
  }
}
