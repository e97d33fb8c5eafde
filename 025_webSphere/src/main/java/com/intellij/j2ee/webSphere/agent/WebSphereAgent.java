/*
 * Drives a WebSphere Full profile server over JMX: connects, deploys by installing and then
 * starting an application, undeploys by uninstalling it, and reports an application as deployed
 * when its MBean is registered. Every MBean call goes through the connector that doConnect opens,
 * so doConnect has to run before the other operations. disconnect drops the connector, so the next
 * doConnect opens a new one. The cell, node and server names come from the init parameters.
 */
package com.intellij.j2ee.webSphere.agent;

import com.intellij.j2ee.webSphere.client.WebSphereClientFactory;
import com.intellij.javaee.oss.agent.ParametersMap;
import com.intellij.javaee.oss.agent.SimpleAgentBase;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Set;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;

/**
 * The Full profile's agent, in a JVM of its own on the server's JDK: installs applications through the cell's
 * AppManagement MBean and starts them through the server's ApplicationManager; an application runs while its
 * Application MBean is there.
 */
public class WebSphereAgent extends SimpleAgentBase {
  /**
   * Null until doConnect, and again after disconnect.
   */
  private JMXConnector myConnector;

  protected boolean doConnect() throws IOException, JMException {
    // Opens a connector only when none is held, so repeated calls reuse it.
    if (myConnector == null) myConnector = WebSphereClientFactory.connect(getHost(), getPort(), getUsername(), getPassword(), getInitParameters());
    // Counts as connected only if the named server is registered; for server1 the pattern is
    // "WebSphere:type=Server,process=server1,*".
    return !query("WebSphere:type=Server,process=" + getInitParameters().get("server.name") + ",*").isEmpty();
  }

  public void disconnect() {
    try {
      if (myConnector != null) myConnector.close();
    }
    catch (IOException e) {
      // A failure to close is only logged at debug level, and the connector is dropped either way.
      getLog().debugEx(e);
    }
    myConnector = null;
  }

  protected void doDeploy(String deploymentName, File source, ParametersMap deployParameters) throws IOException, JMException {
    Hashtable<String, Object> preferences = new Hashtable<String, Object>();
    // Boolean.valueOf gives false for null or for any text other than "true", ignoring case, so
    // without the parameter no EJB deployment is requested.
    preferences.put("deployejb", Boolean.valueOf(deployParameters.get(WebSphereDeployPropertyNames.CONTAINS_EJB_FACET)));
    preferences.put("cell", getInitParameters().get("cell.name"));
    preferences.put("node", getInitParameters().get("node.name"));
    preferences.put("server", getInitParameters().get("server.name"));
    // Installs into the cell, node and server named in the preferences; the signature array names
    // each argument's type in the same order, with null as the last argument.
    getConnection().invoke(getMBean("WebSphere:type=AppManagement,*"), "installApplication",
                           new Object[]{source.getAbsolutePath(), deploymentName, preferences, null},
                           new String[]{String.class.getName(), String.class.getName(), Hashtable.class.getName(), String.class.getName()});
    // Starts the application under the same name through the ApplicationManager of the named
    // server.
    getConnection().invoke(getMBean("WebSphere:type=ApplicationManager,process=" + getInitParameters().get("server.name") + ",*"),
                           "startApplication", new Object[]{deploymentName}, new String[]{String.class.getName()});
  }

  protected void doUndeploy(String deploymentName) throws IOException, JMException {
    // Uninstalls with empty options and null as the last argument; the signature gives three types
    // for the three arguments.
    getConnection().invoke(getMBean("WebSphere:type=AppManagement,*"), "uninstallApplication",
                           new Object[]{deploymentName, new Hashtable<String, Object>(), null},
                           new String[]{String.class.getName(), Hashtable.class.getName(), String.class.getName()});
  }

  protected boolean doIsDeployed(String deploymentName) throws IOException, JMException {
    // An application counts as deployed while an Application MBean of that name is registered.
    return !query("WebSphere:type=Application,name=" + deploymentName + ",*").isEmpty();
  }

  private MBeanServerConnection getConnection() throws IOException {
    return myConnector.getMBeanServerConnection();
  }

  private Set<ObjectName> query(String pattern) throws IOException, JMException {
    return getConnection().queryNames(new ObjectName(pattern), null);
  }

  /**
   * Throws InstanceNotFoundException when nothing matches; when several names match, the first in
   * the set's iteration order is used.
   */
  private ObjectName getMBean(String pattern) throws IOException, JMException {
    Set<ObjectName> names = query(pattern);
    if (names.isEmpty()) throw new javax.management.InstanceNotFoundException(pattern);
    return names.iterator().next();
  }
}
