package com.intellij.j2ee.webSphere;

import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.ConfigurationTypeUtil;
import com.intellij.j2ee.appServerIntegrations.impl.ApplicationServersManagerImpl;
import com.intellij.j2ee.webSphere.applicationServer.WebSphereIntegration;
import com.intellij.j2ee.webSphere.applicationServer.WebSpherePersistentData;
import com.intellij.j2ee.webSphere.runDebug.configuration.WebSphereRunConfigurationType;
import com.intellij.javaee.oss.server.JavaeeRunConfiguration;
import com.intellij.javaee.serverInstances.ApplicationServersManager;
import com.intellij.openapi.project.Project;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;

/**
 * WebSphere homes for the tests (a Full profile home with a profile of cell c1, node n1 and server1; a Liberty home with
 * one server), run configurations on a server of such a home, and this JVM's MBeans behind a JMX connector on a free port.
 */
public final class WebSphereTestHomes {
  private WebSphereTestHomes() {
  }

  public static File fullHome(File dir, boolean secured) throws IOException {
    write(new File(dir, "home/properties/version/WAS.product"), "<product><id>BASE</id><version>8.5.5.0</version></product>");
    write(new File(dir, "profile/config/cells/c1/security.xml"), "<security:Security xmlns:security=\"s\" enabled=\"" + secured + "\"/>");
    write(new File(dir, "profile/config/cells/c1/nodes/n1/serverindex.xml"),
          "<serverindex:ServerIndex xmlns:serverindex=\"si\"><serverEntries serverName=\"server1\">" +
          "<specialEndpoints endPointName=\"WC_defaulthost\"><endPoint host=\"*\" port=\"9081\"/></specialEndpoints>" +
          "<specialEndpoints endPointName=\"SOAP_CONNECTOR_ADDRESS\"><endPoint host=\"localhost\" port=\"8881\"/></specialEndpoints>" +
          "</serverEntries></serverindex:ServerIndex>");
    return new File(dir, "home");
  }

  public static File libertyHome(File dir, String serverXml) throws IOException {
    write(new File(dir, "wlp/lib/versions/WebSphereApplicationServer.properties"), "com.ibm.websphere.productVersion=8.5.5.9\n");
    write(new File(dir, "wlp/usr/servers/defaultServer/server.xml"), serverXml);
    return new File(dir, "wlp");
  }

  public static void write(File file, String text) throws IOException {
    file.getParentFile().mkdirs();
    long before = file.lastModified();
    Files.writeString(file.toPath(), text);
    // A rewrite within the file system's clock tick would keep the stamp that cached configs compare.
    if (file.lastModified() == before) file.setLastModified(before + 1000);
  }

  /** A WebSphere run configuration (local or remote), added to the project's, on a new server of the home. */
  public static JavaeeRunConfiguration configuration(Project project, File home, boolean local) throws Exception {
    WebSpherePersistentData data = new WebSpherePersistentData();
    data.HOME = home.getPath();
    data.VERSION = WebSphereIntegration.getInstance().detectVersion(home.getPath());
    WebSphereRunConfigurationType type = ConfigurationTypeUtil.findConfigurationType(WebSphereRunConfigurationType.class);
    RunnerAndConfigurationSettings settings = RunManager.getInstance(project).createRunConfiguration("WebSphere", type.getConfigurationFactories()[local ? 0 : 1]);
    JavaeeRunConfiguration configuration = (JavaeeRunConfiguration)settings.getConfiguration();
    configuration.setApplicationServer(((ApplicationServersManagerImpl)ApplicationServersManager.getInstance()).createServer(WebSphereIntegration.getInstance(), data));
    RunManager.getInstance(project).addConfiguration(settings, false);
    return configuration;
  }

  public static int freePort() throws IOException {
    try (ServerSocket socket = new ServerSocket(0)) {
      return socket.getLocalPort();
    }
  }

  /** This JVM's MBean server behind a JMX connector at service:jmx:rmi:///jndi/rmi://localhost:PORT/jmxrmi; closing stops both. */
  public static final class Jmx implements AutoCloseable {
    public final int port = freePort();
    private final Registry myRegistry = LocateRegistry.createRegistry(port);
    private final JMXConnectorServer myServer = JMXConnectorServerFactory.newJMXConnectorServer(
      new JMXServiceURL("service:jmx:rmi:///jndi/rmi://localhost:" + port + "/jmxrmi"), null, ManagementFactory.getPlatformMBeanServer());

    public Jmx() throws IOException {
      myServer.start();
    }

    public String getAddress() {
      return myServer.getAddress().toString();
    }

    public void close() throws IOException {
      myServer.stop();
      UnicastRemoteObject.unexportObject(myRegistry, true);
    }
  }
}
