package com.intellij.javaee.weblogic.agent.version9.mbeansModel.runtime;

import com.intellij.javaee.weblogic.agent.version9.mbeansModel.WL9MBeanBase;
import com.intellij.javaee.weblogic.agent.version9.mbeansModel.DomainWL9MBean;

import java.io.IOException;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

/**
 * The root of the domain runtime MBean server: the domain's configuration, its runtime and the runtimes of its running servers.
 */
public class DomainRuntimeServiceWL9MBean extends WL9MBeanBase {
  public DomainRuntimeServiceWL9MBean(MBeanServerConnection connection, ObjectName name) {
    super(connection, name);
  }

  public DomainWL9MBean getDomainConfiguration() throws IOException, JMException {
    return getChild("DomainConfiguration", DomainWL9MBean::new);
  }

  public DomainRuntimeWL9MBean getDomainRuntime() throws IOException, JMException {
    return getChild("DomainRuntime", DomainRuntimeWL9MBean::new);
  }

  /** The runtime of the running server of the name; null where none runs. */
  public ServerRuntimeWL9MBean findServerRuntimeByName(String name) throws IOException, JMException {
    return wrap(invoke("lookupServerRuntime", new Object[]{name}, new String[]{String.class.getName()}), ServerRuntimeWL9MBean::new);
  }
}
