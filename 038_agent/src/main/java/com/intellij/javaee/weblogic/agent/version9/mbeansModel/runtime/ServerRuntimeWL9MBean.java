package com.intellij.javaee.weblogic.agent.version9.mbeansModel.runtime;

import com.intellij.javaee.weblogic.agent.version9.mbeansModel.WL9MBeanBase;

import java.io.IOException;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

/**
 * A running server: its state and the runtimes of the applications on it.
 */
public class ServerRuntimeWL9MBean extends WL9MBeanBase {
  public ServerRuntimeWL9MBean(MBeanServerConnection connection, ObjectName name) {
    super(connection, name);
  }

  public String getState() throws IOException, JMException {
    return (String)getAttribute("State");
  }

  /** The runtime of the application of the name on this server; null where it has none. */
  public ApplicationRuntimeWL9MBean findApplicationRuntimeByName(String name) throws IOException, JMException {
    return wrap(invoke("lookupApplicationRuntime", new Object[]{name}, new String[]{String.class.getName()}), ApplicationRuntimeWL9MBean::new);
  }
}
