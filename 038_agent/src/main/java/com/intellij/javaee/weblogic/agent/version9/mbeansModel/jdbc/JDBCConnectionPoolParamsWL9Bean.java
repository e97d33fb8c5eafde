/*
 * Sets a data source's connection pool capacities by writing the CapacityIncrement,
 * InitialCapacity and MaxCapacity attributes, with one remote setAttribute call per setter.
 */
package com.intellij.javaee.weblogic.agent.version9.mbeansModel.jdbc;

import com.intellij.javaee.weblogic.agent.version9.mbeansModel.WL9MBeanBase;

import java.io.IOException;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

/**
 * A data source's connection pool capacities.
 */
public class JDBCConnectionPoolParamsWL9Bean extends WL9MBeanBase {
  public JDBCConnectionPoolParamsWL9Bean(MBeanServerConnection connection, ObjectName name) {
    super(connection, name);
  }

  /**
   * The int is boxed to an Integer for the JMX Attribute. The server, not this code, checks each
   * value's range and how the three capacities relate.
   */
  public void setCapacityIncrement(int increment) throws IOException, JMException {
    setAttribute("CapacityIncrement", increment);
  }

  public void setInitialCapacity(int capacity) throws IOException, JMException {
    setAttribute("InitialCapacity", capacity);
  }

  public void setMaxCapacity(int capacity) throws IOException, JMException {
    setAttribute("MaxCapacity", capacity);
  }
}
