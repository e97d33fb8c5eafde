/*
 * Opens a JMX connection to one of a WebLogic admin server's MBean servers and wraps that server's
 * root service MBean in a typed object. Each of the two factory methods fixes the JNDI name, the
 * root ObjectName and the wrapper constructor. connect must come before createRootMBean, since
 * myConnector is null until then. disconnect closes and clears the connection.
 */
package com.intellij.javaee.weblogic.agent.version9;

import com.intellij.javaee.weblogic.agent.version9.mbeansModel.EditServiceWL9MBean;
import com.intellij.javaee.weblogic.agent.version9.mbeansModel.runtime.DomainRuntimeServiceWL9MBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.naming.Context;

import org.jetbrains.annotations.NonNls;

/**
 * A connection to one of the admin server's MBean servers (domain runtime or edit) over WebLogic's t3 JMX protocol,
 * whose client the server's libraries provide; its root MBean is the service of that server.
 */
public class WeblogicJMXConnector<T> {
  @NonNls private static final String PROTOCOL = "t3";
  /**
   * The package JMXConnectorFactory searches for a provider of the t3 protocol.
   */
  @NonNls private static final String PROTOCOL_PROVIDER_PACKAGES = "weblogic.management.remote";

  private final String myJndiName;
  private final ObjectName myRootName;
  /**
   * Builds the wrapper from a live connection and the root name.
   */
  private final BiFunction<MBeanServerConnection, ObjectName, T> myFactory;
  /**
   * Null before connect and after disconnect.
   */
  private JMXConnector myConnector;

  private WeblogicJMXConnector(String jndiName, String rootName, BiFunction<MBeanServerConnection, ObjectName, T> factory) {
    myJndiName = jndiName;
    try {
      // The names come from the factories as fixed strings, so a malformed one is rethrown
      // unchecked.
      myRootName = new ObjectName(rootName);
    }
    catch (MalformedObjectNameException e) {
      throw new IllegalArgumentException(e);
    }
    myFactory = factory;
  }

  public static WeblogicJMXConnector<DomainRuntimeServiceWL9MBean> createDomainRuntimeConnector() {
    return new WeblogicJMXConnector<DomainRuntimeServiceWL9MBean>(
      "weblogic.management.mbeanservers.domainruntime",
      "com.bea:Name=DomainRuntimeService,Type=weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean",
      DomainRuntimeServiceWL9MBean::new);
  }

  public static WeblogicJMXConnector<EditServiceWL9MBean> createEditServiceConnector() {
    return new WeblogicJMXConnector<EditServiceWL9MBean>(
      "weblogic.management.mbeanservers.edit",
      "com.bea:Name=EditService,Type=weblogic.management.mbeanservers.edit.EditServiceMBean",
      EditServiceWL9MBean::new);
  }

  /** Connects with the admin's credentials; the t3 client is found by the thread's context class loader. */
  public void connect(String host, int port, String username, String password) throws IOException {
    Map<String, Object> environment = new HashMap<String, Object>();
    environment.put(Context.SECURITY_PRINCIPAL, username);
    environment.put(Context.SECURITY_CREDENTIALS, password);
    environment.put(JMXConnectorFactory.PROTOCOL_PROVIDER_PACKAGES, PROTOCOL_PROVIDER_PACKAGES);
    myConnector = JMXConnectorFactory.connect(new JMXServiceURL(PROTOCOL, host, port, "/jndi/" + myJndiName), environment);
  }

  public T createRootMBean() throws IOException {
    // Each call builds a new wrapper over the current connection.
    return myFactory.apply(myConnector.getMBeanServerConnection(), myRootName);
  }

  public void disconnect() throws IOException {
    // The null check makes disconnect a no-op before connect or when repeated.
    if (myConnector != null) myConnector.close();
    myConnector = null;
  }
}
