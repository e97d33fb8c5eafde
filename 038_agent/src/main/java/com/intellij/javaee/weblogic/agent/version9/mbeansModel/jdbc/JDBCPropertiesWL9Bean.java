/*
 * Creates connection properties of a data source through the createProperty operation.
 */
package com.intellij.javaee.weblogic.agent.version9.mbeansModel.jdbc;

import com.intellij.javaee.weblogic.agent.version9.mbeansModel.WL9MBeanBase;

import java.io.IOException;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

/**
 * A data source's connection properties.
 */
public class JDBCPropertiesWL9Bean extends WL9MBeanBase {
  public JDBCPropertiesWL9Bean(MBeanServerConnection connection, ObjectName name) {
    super(connection, name);
  }

  /**
   * Wraps the object name the operation returns, so the caller can set the property's value next.
   * Returns null if the operation returns none.
   */
  public JDBCPropertyWL9Bean createProperty(String name) throws IOException, JMException {
    return wrap(invoke("createProperty", new Object[]{name}, new String[]{String.class.getName()}), JDBCPropertyWL9Bean::new);
  }
}
