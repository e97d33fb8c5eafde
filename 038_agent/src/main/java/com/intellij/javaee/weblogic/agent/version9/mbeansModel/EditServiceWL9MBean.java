/*
 * Wraps the edit service root. The only child reached from it here is the configuration manager,
 * which opens edit sessions.
 */
package com.intellij.javaee.weblogic.agent.version9.mbeansModel;

import java.io.IOException;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

/**
 * The root of the edit MBean server.
 */
public class EditServiceWL9MBean extends WL9MBeanBase {
  public EditServiceWL9MBean(MBeanServerConnection connection, ObjectName name) {
    super(connection, name);
  }

  /**
   * Returns null when the ConfigurationManager attribute is null, since getChild then never calls
   * the factory.
   */
  public ConfigurationManagerWL9MBean getConfigurationManager() throws IOException, JMException {
    return getChild("ConfigurationManager", ConfigurationManagerWL9MBean::new);
  }
}
