/*
 * Names a data source and leads to its three parameter MBeans. Each is reached through an
 * attribute holding its object name and is wrapped on the same connection.
 */
package com.intellij.javaee.weblogic.agent.version9.mbeansModel.jdbc;

import com.intellij.javaee.weblogic.agent.version9.mbeansModel.WL9MBeanBase;

import java.io.IOException;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

/**
 * A data source: its name and its data source, connection pool and driver parameters.
 */
public class JDBCDataSourceWL9Bean extends WL9MBeanBase {
  public JDBCDataSourceWL9Bean(MBeanServerConnection connection, ObjectName name) {
    super(connection, name);
  }

  /**
   * Writes the Name attribute that the inherited getName reads back.
   */
  public void setName(String name) throws IOException, JMException {
    setAttribute("Name", name);
  }

  /**
   * Each of the three getters returns null when the server gives no object name for its attribute.
   */
  public JDBCDataSourceParamsWL9Bean getJDBCDataSourceParams() throws IOException, JMException {
    return getChild("JDBCDataSourceParams", JDBCDataSourceParamsWL9Bean::new);
  }

  public JDBCConnectionPoolParamsWL9Bean getJDBCConnectionPoolParams() throws IOException, JMException {
    return getChild("JDBCConnectionPoolParams", JDBCConnectionPoolParamsWL9Bean::new);
  }

  public JDBCDriverParamsWL9Bean getJDBCDriverParams() throws IOException, JMException {
    return getChild("JDBCDriverParams", JDBCDriverParamsWL9Bean::new);
  }
}
