/*
 * Wraps the domain configuration MBean. It turns the Clusters, JDBCSystemResources and
 * AppDeployments attributes into typed wrapper arrays, and it creates JDBC system resources
 * through a remote operation.
 */
package com.intellij.javaee.weblogic.agent.version9.mbeansModel;

import com.intellij.javaee.weblogic.agent.version9.mbeansModel.jdbc.JDBCSystemResourceWL9MBean;

import java.io.IOException;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

/**
 * The domain's configuration: its clusters, JDBC system resources and application deployments.
 */
public class DomainWL9MBean extends WL9MBeanBase {
  public DomainWL9MBean(MBeanServerConnection connection, ObjectName name) {
    super(connection, name);
  }

  /**
   * Each of the three getters reads its attribute again on every call; a null attribute gives an
   * empty array.
   */
  public ClusterWL9MBean[] getClusters() throws IOException, JMException {
    return getChildren("Clusters", ClusterWL9MBean.class, ClusterWL9MBean::new);
  }

  public JDBCSystemResourceWL9MBean[] getJDBCSystemResources() throws IOException, JMException {
    return getChildren("JDBCSystemResources", JDBCSystemResourceWL9MBean.class, JDBCSystemResourceWL9MBean::new);
  }

  public AppDeploymentWL9MBean[] getAppDeployments() throws IOException, JMException {
    return getChildren("AppDeployments", AppDeploymentWL9MBean.class, AppDeploymentWL9MBean::new);
  }

  /** A new JDBC system resource of the name; in an edit session only. */
  public JDBCSystemResourceWL9MBean createJDBCSystemResource(String name) throws IOException, JMException {
    // The signature names java.lang.String so the server can resolve the operation. The object
    // name it returns is wrapped, or null is returned when the server returns null.
    return wrap(invoke("createJDBCSystemResource", new Object[]{name}, new String[]{String.class.getName()}), JDBCSystemResourceWL9MBean::new);
  }
}
