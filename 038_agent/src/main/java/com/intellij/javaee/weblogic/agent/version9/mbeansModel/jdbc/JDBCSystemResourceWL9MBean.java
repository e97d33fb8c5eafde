/*
 * Wraps a JDBC system resource. It reaches the resource's data source MBean, writes its notes and
 * adds targets through an operation.
 */
package com.intellij.javaee.weblogic.agent.version9.mbeansModel.jdbc;

import com.intellij.javaee.weblogic.agent.version9.mbeansModel.WL9MBeanBase;
import com.intellij.javaee.weblogic.agent.version9.mbeansModel.TargetWL9MBean;

import java.io.IOException;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

/**
 * A JDBC system resource of the domain: its data source, notes and targets.
 */
public class JDBCSystemResourceWL9MBean extends WL9MBeanBase {
  public JDBCSystemResourceWL9MBean(MBeanServerConnection connection, ObjectName name) {
    super(connection, name);
  }

  /**
   * Returns null when the JDBCResource attribute holds no object name.
   */
  public JDBCDataSourceWL9Bean getJDBCResource() throws IOException, JMException {
    return getChild("JDBCResource", JDBCDataSourceWL9Bean::new);
  }

  public void setNotes(String notes) throws IOException, JMException {
    setAttribute("Notes", notes);
  }

  /**
   * Passes only the target's object name, under the signature javax.management.ObjectName, so any
   * wrapper of the server or cluster MBean works. A null target throws before the call.
   */
  public void addTarget(TargetWL9MBean target) throws IOException, JMException {
    invoke("addTarget", new Object[]{target.getObjectName()}, new String[]{ObjectName.class.getName()});
  }
}
