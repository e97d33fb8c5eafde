/*
 * Tests both server admins against fake WebSphere MBeans registered in this JVM's platform MBean
 * server and served through a JMX connector on a free port. The Full profile admin installs,
 * starts and uninstalls an EAR through fake AppManagement, ApplicationManager and Application
 * MBeans. The Liberty admin edits server.xml and reads application state once it finds the
 * connector's address file. Deploy callbacks write each status into a shared list that the test
 * thread polls, because results can arrive after the start calls return. Finally blocks unregister
 * the fakes so their names are free again.
 */
package com.intellij.j2ee.webSphere.admin;

import com.intellij.idea.HostProject;
import com.intellij.j2ee.webSphere.WebSphereTestHomes;
import com.intellij.j2ee.webSphere.runDebug.configuration.WebSphereModel;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.oss.admin.JavaeeAdmin;
import com.intellij.javaee.oss.admin.JavaeeAdminDeployCallback;
import com.intellij.javaee.oss.admin.JavaeeAdminStartCallback;
import com.intellij.javaee.oss.server.DeploymentStatusManager;
import com.intellij.javaee.oss.server.JavaeeRunConfiguration;
import com.intellij.javaee.oss.server.JavaeeServerInstanceImpl;
import com.intellij.javaee.ui.packaging.EarArtifactType;
import com.intellij.javaee.ui.packaging.WarArtifactType;
import com.intellij.javaee.util.ILogger;
import com.intellij.packaging.artifacts.ArtifactManager;
import com.intellij.packaging.artifacts.ArtifactType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Only deploy callback statuses are observed; the server instance's status manager keeps nothing.
 */
class WebSphereAdminTest {
  /**
   * The same MBean server that WebSphereTestHomes.Jmx exposes, so beans registered here are what
   * the admin reaches over JMX.
   */
  private static final MBeanServer MBEANS = ManagementFactory.getPlatformMBeanServer();
  /**
   * One list per test, because JUnit Jupiter makes a new instance for each test method; it is
   * copy-on-write because callbacks may add to it from another thread than the one that reads it.
   */
  private final List<DeploymentStatus> myStatuses = new CopyOnWriteArrayList<>();

  /**
   * Management interfaces for StandardMBean: the fakes expose exactly these operations under these
   * names and signatures.
   */
  public interface AppManagementMBean {
    void installApplication(String earPath, String appName, Hashtable<String, Object> preferences, String workspace);

    void uninstallApplication(String appName, Hashtable<String, Object> preferences, String workspace) throws Exception;
  }

  public interface ApplicationManagerMBean {
    void startApplication(String appName) throws Exception;
  }

  /**
   * One getState operation serves both the fake applications and the fake server.
   */
  public interface ApplicationMBean {
    String getState() throws Exception;
  }

  /** A Full profile server is administered by the agent in a JVM of its own on the home's Java: installs, starts and uninstalls through the server's MBeans. */
  @Test
  void fullProfileAgentInstallsAndUninstalls(@TempDir File dir) throws Exception {
    // The home is built unsecured, which is why the admin later starts with an empty user name and
    // password.
    File home = WebSphereTestHomes.fullHome(dir, false);
    // The home's java directory is linked to the running JDK, so the agent's own JVM runs on the
    // test's Java.
    Files.createSymbolicLink(new File(home, "java").toPath(), Path.of(System.getProperty("java.home")));
    // Maps an application name to "earFileName deployejb node" for each install, so one assertion
    // can check all three values.
    Map<String, String> installed = new ConcurrentHashMap<>();
    MBEANS.registerMBean(new StandardMBean(new AppManagementMBean() {
      public void installApplication(String earPath, String appName, Hashtable<String, Object> preferences, String workspace) {
        // The expected "shop.ear false n1" shows that the admin sends deployejb false and the node
        // taken from the model.
        installed.put(appName, new File(earPath).getName() + " " + preferences.get("deployejb") + " " + preferences.get("node"));
      }

      public void uninstallApplication(String appName, Hashtable<String, Object> preferences, String workspace) throws Exception {
        installed.remove(appName);
        // Uninstalling also drops the Application MBean that a start registered, so the
        // application is no longer visible after undeploy.
        MBEANS.unregisterMBean(new ObjectName("WebSphere:type=Application,name=" + appName + ",process=server1"));
      }
    }, AppManagementMBean.class), new ObjectName("WebSphere:type=AppManagement,cell=c1"));
    // Starting an application registers its Application MBean reporting STARTED, so the
    // application exists as started only after startApplication is called.
    MBEANS.registerMBean(new StandardMBean((ApplicationManagerMBean)appName -> MBEANS.registerMBean(
      new StandardMBean((ApplicationMBean)() -> "STARTED", ApplicationMBean.class), new ObjectName("WebSphere:type=Application,name=" + appName + ",process=server1")),
      ApplicationManagerMBean.class), new ObjectName("WebSphere:type=ApplicationManager,process=server1"));
    // The server1 process itself is answered by a bean that always reports STARTED.
    MBEANS.registerMBean(new StandardMBean((ApplicationMBean)() -> "STARTED", ApplicationMBean.class), new ObjectName("WebSphere:type=Server,process=server1"));
    // The connector is closed on exit from this block, even when an assertion fails.
    try (WebSphereTestHomes.Jmx jmx = new WebSphereTestHomes.Jmx()) {
      HostProject project = new HostProject("ws", dir.getPath());
      // false asks for the remote factory, so this is a Full server reached over its SOAP port.
      JavaeeRunConfiguration configuration = WebSphereTestHomes.configuration(project, home, false);
      WebSphereModel model = (WebSphereModel)configuration.getServerModel();
      // The SOAP port points at the test connector; cell c1 and node n1 match the profile that
      // fullHome lays out.
      model.SOAP_PORT = jmx.port;
      model.CELL_NAME = "c1";
      model.NODE_NAME = "n1";
      // The admin is created from the model's profile handler for a server instance whose status
      // manager keeps nothing.
      JavaeeAdmin admin = model.getProfileHandler().createServerAdmin(instance(configuration));
      admin.start("localhost", jmx.port, "", "", startCallback());
      try {
        assertTrue(admin.doConnect());
        DeploymentModel shop = deployment(configuration, "shop", EarArtifactType.getInstance());
        admin.startDeploy(shop, new File(dir, "shop.ear"), deployCallback());
        // Waits until the deploy callback has reported one status, or until 30 seconds have
        // passed.
        waitFor(1);
        assertEquals(Map.of("shop", "shop.ear false n1"), installed);
        admin.startUndeploy(shop, new File(dir, "shop.ear"), deployCallback());
        waitFor(2);
        // Statuses from both calls accumulate in order, so deploy gives DEPLOYED and undeploy
        // gives NOT_DEPLOYED.
        assertEquals(List.of(DeploymentStatus.DEPLOYED, DeploymentStatus.NOT_DEPLOYED), myStatuses);
        assertTrue(installed.isEmpty());
      }
      finally {
        // Shutdown runs in finally so the agent stops even when an assertion fails.
        admin.shutdown();
      }
    }
    finally {
      // Platform MBeans outlive the test, and registering a name that is already taken throws, so
      // the fixed beans are removed here; the application's bean was already removed by the
      // uninstall.
      for (String name : new String[]{"type=AppManagement,cell=c1", "type=ApplicationManager,process=server1", "type=Server,process=server1"}) {
        MBEANS.unregisterMBean(new ObjectName("WebSphere:" + name));
      }
    }
  }

  /** A Liberty server's applications are entries of its server.xml; their state is the State of their application MBean, found through the JMX address the server wrote. */
  @Test
  void libertyAdminEditsTheConfigAndReadsTheState(@TempDir File dir) throws Exception {
    // The localConnector-1.0 feature is the one that checkConfiguration requires for a Liberty
    // server.
    File home = WebSphereTestHomes.libertyHome(dir, "<server><featureManager><feature>localConnector-1.0</feature></featureManager></server>");
    File config = new File(home, "usr/servers/defaultServer/server.xml");
    ObjectName application = new ObjectName("WebSphere:service=com.ibm.websphere.application.ApplicationMBean,name=shop");
    // The state is derived from the file: STARTED while server.xml contains id="shop" and null
    // otherwise, so it follows the admin's edits.
    MBEANS.registerMBean(new StandardMBean((ApplicationMBean)() -> Files.readString(config.toPath()).contains("id=\"shop\"") ? "STARTED" : null,
                                           ApplicationMBean.class), application);
    try (WebSphereTestHomes.Jmx jmx = new WebSphereTestHomes.Jmx()) {
      JavaeeRunConfiguration configuration = WebSphereTestHomes.configuration(new HostProject("ws", dir.getPath()), home, true);
      WebSphereModel model = (WebSphereModel)configuration.getServerModel();
      model.SERVER_NAME = "defaultServer";
      JavaeeAdmin admin = model.getProfileHandler().createServerAdmin(instance(configuration));
      // Port 9080 is not where the connector listens; the admin finds the connector through the
      // address file written below.
      admin.start("localhost", 9080, "", "", startCallback());
      assertFalse(admin.doConnect(), "the server has not written its JMX address yet");
      // The file holds the connector's service URL; write also makes sure its timestamp changes.
      WebSphereTestHomes.write(new File(home, "usr/servers/defaultServer/logs/state/com.ibm.ws.jmx.local.address"), jmx.getAddress());
      assertTrue(admin.doConnect());
      DeploymentModel shop = deployment(configuration, "shop", WarArtifactType.getInstance());
      admin.startDeploy(shop, new File(dir, "shop.war"), deployCallback());
      waitFor(1);
      // The admin adds an application element whose id and name both equal the deployment name,
      // whose type is war and whose location ends in the archive's file name.
      assertTrue(Files.readString(config.toPath()).matches("(?s).*<application id=\"shop\" location=\"[^\"]*shop.war\" name=\"shop\" type=\"war\" />.*"));
      admin.startUndeploy(shop, new File(dir, "shop.war"), deployCallback());
      // Undeploy on Liberty reports two statuses, DEACTIVATING and then NOT_DEPLOYED, so the total
      // reaches three.
      waitFor(3);
      assertEquals(List.of(DeploymentStatus.DEPLOYED, DeploymentStatus.DEACTIVATING, DeploymentStatus.NOT_DEPLOYED), myStatuses);
      // After undeploy, no application element remains in server.xml.
      assertFalse(Files.readString(config.toPath()).contains("<application"));
      admin.shutdown();
    }
    finally {
      // The application bean is registered outside the Jmx block, so it is unregistered
      // separately.
      MBEANS.unregisterMBean(application);
    }
  }

  /**
   * Adds an artifact of the given type to the project and returns its deployment model; the
   * artifact's name becomes the application name the fakes see.
   */
  private static DeploymentModel deployment(JavaeeRunConfiguration configuration, String name, ArtifactType type) {
    return configuration.getDeploymentSettings().getOrCreateModel(ArtifactManager.getInstance(configuration.getProject()).addArtifact(name, type, null));
  }

  /**
   * A status manager that answers null and ignores updates, so the server instance holds no
   * statuses.
   */
  private static JavaeeServerInstanceImpl instance(JavaeeRunConfiguration configuration) {
    return new JavaeeServerInstanceImpl(configuration, new DeploymentStatusManager() {
      public DeploymentStatus getDeploymentStatus(DeploymentModel deployment) {
        return null;
      }

      public void setDeploymentStatus(DeploymentModel deployment, DeploymentStatus status) {
      }

      public void updateAllDeploymentStatus() {
      }
    });
  }

  /**
   * A start callback whose logger stays silent on debug output and prints only errors to standard
   * error.
   */
  private static JavaeeAdminStartCallback startCallback() {
    return new JavaeeAdminStartCallback() {
      public void updateDeploymentStatus() {
      }

      public ILogger getLogger() {
        return new ILogger() {
          public void debugEx(Exception e) {
          }

          public void errorEx(Exception e) {
            e.printStackTrace();
          }

          public void debug(String message) {
          }

          public void error(String message) {
            System.err.println(message);
          }
        };
      }
    };
  }

  /**
   * Every status passed to the callback is appended to myStatuses in arrival order.
   */
  private JavaeeAdminDeployCallback deployCallback() {
    return (deployment, status) -> myStatuses.add(status);
  }

  /**
   * Polls every 50 ms until the list holds at least this many statuses or 30 seconds pass; a
   * timeout returns silently and leaves the failure to the next assertion, for example waitFor(2)
   * after one deploy status waits only for the undeploy status.
   */
  private void waitFor(int statuses) throws InterruptedException {
    long end = System.currentTimeMillis() + 30000;
    while (myStatuses.size() < statuses && System.currentTimeMillis() < end) Thread.sleep(50);
  }
}
