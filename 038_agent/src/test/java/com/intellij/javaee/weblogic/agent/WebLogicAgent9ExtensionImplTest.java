/*
 * Runs an end-to-end test against a freshly started WebLogic domain. A run configuration connects
 * the IDE to the domain, and a war is deployed and awaited before the agent extension is used. The
 * extension then creates, lists and opens a data source. Several checks read server attributes
 * directly through the test server handle, so they verify what the extension wrote rather than
 * what it reports.
 */
package com.intellij.javaee.weblogic.agent;

import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.idea.HostProject;
import com.intellij.j2ee.openapi.ex.DeploymentManagerEx;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.oss.server.JavaeeRunConfiguration;
import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.javaee.weblogic.WeblogicTestHome;
import com.intellij.javaee.weblogic.agent.dataSource.WeblogicConnectionPoolInfo;
import com.intellij.javaee.weblogic.agent.dataSource.WeblogicDataSourceInfo;
import com.intellij.javaee.weblogic.runDebug.configuration.WeblogicModel;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.management.ObjectName;

import static com.intellij.javaee.weblogic.WeblogicTestHome.waitUntil;
import static org.junit.jupiter.api.Assertions.*;

/** The agent's extension creates a JDBC system resource through the edit service, lists data sources and looks them up over JNDI. */
class WebLogicAgent9ExtensionImplTest {
  @Test
  void createsListsAndLooksUpDataSources(@TempDir File dir) throws Exception {
    // Picks a free port for the admin server; the same port goes into the run configuration so the
    // IDE connects to this domain.
    int port = weblogic.Server.freePort();
    weblogic.Server server = weblogic.Server.start(new File(dir, "domain"), port, "weblogic", "welcome1", "AdminServer", "managed1");
    try {
      HostProject project = new HostProject("weblogic", dir.getPath());
      RunnerAndConfigurationSettings settings =
        WeblogicTestHome.configuration(project, WeblogicTestHome.create(new File(dir, "bea"), "10.3.6.0"), "10.3.6.0", false, port);
      JavaeeRunConfiguration configuration = (JavaeeRunConfiguration)settings.getConfiguration();
      ((WeblogicModel)configuration.getServerModel()).PASSWORD = "welcome1";
      JavaeeServerInstance instance = (JavaeeServerInstance)WeblogicTestHome.instance(WeblogicTestHome.run(project, settings));
      DeploymentModel shop = configuration.getDeploymentSettings().getOrCreateModel(WeblogicTestHome.war(project, "shop"));
      configuration.getDeploymentProvider().doDeploy(project, instance, shop);
      // Polls until the deployment manager reports the war as DEPLOYED.
      waitUntil(() -> DeploymentManagerEx.getInstanceEx(project).getDeploymentStatus(shop) == DeploymentStatus.DEPLOYED);

      WebLogicAgent9Extension extension = (WebLogicAgent9Extension)instance.getExtension().getAgentExtension();
      // A fresh domain has no data sources, so the list starts empty.
      assertArrayEquals(new String[0], extension.getConfiguredDataSourceNames());
      WeblogicDataSourceInfo info = new WeblogicDataSourceInfo();
      info.setDSName("shopDS");
      info.setJNDIName("jdbc/shop");
      // Makes the data source transactional; a later check expects OnePhaseCommit as its global
      // transactions protocol.
      info.setTxDataSource(true);
      WeblogicConnectionPoolInfo pool = new WeblogicConnectionPoolInfo();
      pool.setDriverClassname("org.h2.Driver");
      pool.setUrl("jdbc:h2:mem:shop;DB_CLOSE_DELAY=-1");
      Properties properties = new Properties();
      properties.setProperty("user", "sa");
      pool.setProperties(properties);
      pool.setMaxCapacity(15);
      List<String> errors = new ArrayList<>();
      // Errors are reported through the callback rather than thrown, so the empty list shows that
      // creation reported no failure.
      extension.createDatasource(info, pool, (message, t) -> errors.add(message));
      assertEquals(List.of(), errors);

      assertArrayEquals(new String[]{"shopDS"}, extension.getConfiguredDataSourceNames());
      // The resource is targeted only to AdminServer, the server the war went to, and not to
      // managed1.
      assertArrayEquals(new ObjectName[]{new ObjectName("com.bea:Type=Server,Name=AdminServer")},
                        (ObjectName[])server.get("com.bea:Type=JDBCSystemResource,Name=shopDS", "Targets"), "targeted where the applications are");
      assertEquals("OnePhaseCommit", server.get("com.bea:Parent=shopDS,Type=JDBCDataSourceParams", "GlobalTransactionsProtocol"));
      // The pool's max capacity of 15 reaches the JDBCConnectionPoolParams MBean unchanged.
      assertEquals(15, server.get("com.bea:Parent=shopDS,Type=JDBCConnectionPoolParams", "MaxCapacity"));
      // Opens a real connection through the data source looked up by name and runs SELECT 42
      // against the in-memory H2 database. This shows that the URL, driver class and user property
      // all took effect.
      try (Connection connection = extension.getDataSource("shopDS").getConnection(); ResultSet rows = connection.createStatement().executeQuery("SELECT 42")) {
        assertTrue(rows.next());
        assertEquals(42, rows.getInt(1));
      }
      // An unknown data source name gives null, not an exception.
      assertNull(extension.getDataSource("noDS"));

      // Creating a data source with the same name again is refused, and the failure comes back
      // through the callback with a message starting "createJDBCSystemResource failed".
      extension.createDatasource(info, pool, (message, t) -> errors.add(message));
      assertEquals(1, errors.size(), "a second data source of the name is refused");
      assertTrue(errors.get(0).startsWith("createJDBCSystemResource failed"), errors.get(0));
    }
    finally {
      // Runs in finally, so a failed assertion does not leave the domain running.
      server.stop();
    }
  }
}
