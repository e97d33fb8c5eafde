/*
 * Sets a data source's driver class and URL attributes, and leads to the properties MBean under
 * which connection properties are created.
 */
package com.intellij.javaee.weblogic.agent.version9.mbeansModel.jdbc;

import com.intellij.javaee.weblogic.agent.version9.mbeansModel.WL9MBeanBase;

import java.io.IOException;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

/**
 * A data source's JDBC driver class, URL and connection properties.
 */
public class JDBCDriverParamsWL9Bean extends WL9MBeanBase {
  public JDBCDriverParamsWL9Bean(MBeanServerConnection connection, ObjectName name) {
    super(connection, name);
  }

  /**
   * The value passed as driverClass is written to the DriverName attribute.
   */
  public void setDriverClass(String driverClass) throws IOException, JMException {
    setAttribute("DriverName", driverClass);
  }

  public void setUrl(String url) throws IOException, JMException {
    setAttribute("Url", url);
  }

  /**
   * Returns null when the Properties attribute holds no object name.
   */
  public JDBCPropertiesWL9Bean getProperties() throws IOException, JMException {
    return getChild("Properties", JDBCPropertiesWL9Bean::new);
  }
}
