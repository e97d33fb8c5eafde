package com.intellij.javaee.weblogic.agent.version9.mbeansModel;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

/**
 * A server or cluster that applications and resources are targeted to.
 */
public class TargetWL9MBean extends WL9MBeanBase {
  public TargetWL9MBean(MBeanServerConnection connection, ObjectName name) {
    super(connection, name);
  }
}
