/*
 * Keeps one JMX connector and its MBean server connection in fields, opened by doConnect with the
 * user name and password as credentials. doDeploy, doUndeploy and doIsDeployed each invoke an
 * operation on the applications MBean through that connection, so they need a prior successful
 * connect. Connect reports success only when that MBean is registered on the server.
 */
package com.intellij.javaee.oss.glassfish.agent;

import com.intellij.javaee.oss.agent.ParametersMap;
import com.intellij.javaee.oss.agent.SimpleAgentBase;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

/**
 * GlassFish 2 agent: the server's applications config MBean, reached over the JMX connector at the admin port, deploys
 * (an archive or folder by its path, under a name and, where asked, with the name as context root), undeploys and lists
 * the applications.
 */
public class Glassfish2Agent extends SimpleAgentBase {
  private static final String APPLICATIONS = "com.sun.appserv:type=applications,category=config";
  /**
   * This is the deploy operation's parameter types in order (path, name, context root), which
   * invoke uses to find the operation.
   */
  private static final String[] DEPLOY_SIGNATURE = {String.class.getName(), String.class.getName(), String.class.getName()};
  private JMXConnector myConnector;
  private MBeanServerConnection myConnection;

  protected boolean doConnect() throws IOException, JMException {
    Map<String, Object> environment = new HashMap<String, Object>();
    environment.put(JMXConnector.CREDENTIALS, new String[]{getUsername(), getPassword()});
    myConnector = JMXConnectorFactory.connect(new JMXServiceURL("service:jmx:rmi:///jndi/rmi://" + getHost() + ":" + getPort() + "/jmxrmi"), environment);
    myConnection = myConnector.getMBeanServerConnection();
    return myConnection.isRegistered(new ObjectName(APPLICATIONS));
  }

  /**
   * A failed close is only logged at debug level, and the connector field is cleared either way.
   */
  public void disconnect() {
    try {
      if (myConnector != null) myConnector.close();
    }
    catch (IOException e) {
      getLog().debugEx(e);
    }
    myConnector = null;
  }

  protected void doDeploy(String deploymentName, File source, ParametersMap deployParameters) throws IOException, JMException {
    // With need.context.root "true" and name "shop", the root is "/shop". Any other value, or a
    // missing one, parses as false and passes null.
    String contextRoot = Boolean.parseBoolean(deployParameters.get("need.context.root")) ? "/" + deploymentName : null;
    myConnection.invoke(new ObjectName(APPLICATIONS), "deploy", new Object[]{source.getAbsolutePath(), deploymentName, contextRoot}, DEPLOY_SIGNATURE);
  }

  protected void doUndeploy(String deploymentName) throws IOException, JMException {
    myConnection.invoke(new ObjectName(APPLICATIONS), "undeploy", new Object[]{deploymentName}, new String[]{String.class.getName()});
  }

  protected boolean doIsDeployed(String deploymentName) throws IOException, JMException {
    String[] names = (String[])myConnection.invoke(new ObjectName(APPLICATIONS), "listApplications", new Object[0], new String[0]);
    // The match is on exact names as listed by the MBean.
    return Arrays.asList(names).contains(deploymentName);
  }
}
