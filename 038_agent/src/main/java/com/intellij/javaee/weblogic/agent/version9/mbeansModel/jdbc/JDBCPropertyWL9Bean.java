/*
 * Sets the Value attribute of one connection property MBean, such as one returned by
 * JDBCPropertiesWL9Bean.createProperty.
 */
package com.intellij.javaee.weblogic.agent.version9.mbeansModel.jdbc;

import com.intellij.javaee.weblogic.agent.version9.mbeansModel.WL9MBeanBase;

import java.io.IOException;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

/**
 * A connection property of a data source.
 */
public class JDBCPropertyWL9Bean extends WL9MBeanBase {
  public JDBCPropertyWL9Bean(MBeanServerConnection connection, ObjectName name) {
    super(connection, name);
  }

  /**
   * Writes the string as given, with no conversion.
   */
  public void setValue(String value) throws IOException, JMException {
    setAttribute("Value", value);
  }
}
