package com.intellij.javaee.weblogic.agent.version9.mbeansModel;

import java.io.IOException;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

/**
 * The edit session of the domain's configuration: changes made after startEdit are saved, then activated on the running domain, or dropped by stopEdit.
 */
public class ConfigurationManagerWL9MBean extends WL9MBeanBase {
  public ConfigurationManagerWL9MBean(MBeanServerConnection connection, ObjectName name) {
    super(connection, name);
  }

  /** Takes the edit lock (waiting up to waitTime ms for it, holding it for timeout ms); the domain's configuration to change. */
  public DomainWL9MBean startEdit(int waitTime, int timeout) throws IOException, JMException {
    return wrap(invoke("startEdit", new Object[]{waitTime, timeout}, new String[]{"int", "int"}), DomainWL9MBean::new);
  }

  public void save() throws IOException, JMException {
    invoke("save", new Object[0], new String[0]);
  }

  public void activate(long timeout) throws IOException, JMException {
    invoke("activate", new Object[]{timeout}, new String[]{"long"});
  }

  public void stopEdit() throws IOException, JMException {
    invoke("stopEdit", new Object[0], new String[0]);
  }
}
