/*
 * Starts a WebLogic server from test classes on a free port and attaches a remote run
 * configuration to it. Through the agent extension it creates a data source backed by an in-memory
 * H2 database. The integration's DataSourceProvider must then list that data source by name and
 * run a JDBC query on its connection. For a name the server lacks, it must return null and report
 * an error. The server is stopped in finally whatever the outcome.
 */
package com.intellij.javaee.weblogic.dataSource;

import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.idea.HostProject;
import com.intellij.javaee.dataSource.DataSourceProvider;
import com.intellij.javaee.oss.server.JavaeeRunConfiguration;
import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.javaee.weblogic.WeblogicTestHome;
import com.intellij.javaee.weblogic.agent.WebLogicAgent9Extension;
import com.intellij.javaee.weblogic.agent.dataSource.WeblogicConnectionPoolInfo;
import com.intellij.javaee.weblogic.agent.dataSource.WeblogicDataSourceInfo;
import com.intellij.javaee.weblogic.appServerIntegration.WeblogicIntegration;
import com.intellij.javaee.weblogic.runDebug.configuration.WeblogicModel;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import static org.junit.jupiter.api.Assertions.*;

/** The integration's data sources are the running server's, named by its agent; JDBC work runs on their connections. */
class WeblogicDataSourceProviderTest {
  @Test
  void serverDataSourcesRunJdbcOperations(@TempDir File dir) throws Exception {
    int port = weblogic.Server.freePort();
    // The admin credentials given here must match the PASSWORD set on the run configuration below.
    weblogic.Server server = weblogic.Server.start(new File(dir, "domain"), port, "weblogic", "welcome1", "AdminServer");
    try {
      HostProject project = new HostProject("weblogic", dir.getPath());
      // The configuration is remote (false), so the run attaches to the already started server on
      // this port instead of launching one.
      RunnerAndConfigurationSettings settings =
        WeblogicTestHome.configuration(project, WeblogicTestHome.create(new File(dir, "bea"), "10.3.6.0"), "10.3.6.0", false, port);
      ((WeblogicModel)((JavaeeRunConfiguration)settings.getConfiguration()).getServerModel()).PASSWORD = "welcome1";
      JavaeeServerInstance instance = (JavaeeServerInstance)WeblogicTestHome.instance(WeblogicTestHome.run(project, settings));
      WeblogicDataSourceInfo info = new WeblogicDataSourceInfo();
      info.setDSName("reportsDS");
      info.setJNDIName("jdbc/reports");
      WeblogicConnectionPoolInfo pool = new WeblogicConnectionPoolInfo();
      // DB_CLOSE_DELAY=-1 keeps H2's in-memory database alive after its last connection closes, so
      // later connections see the same database.
      pool.setUrl("jdbc:h2:mem:reports;DB_CLOSE_DELAY=-1");
      pool.setProperties(new Properties());
      ((WebLogicAgent9Extension)instance.getExtension().getAgentExtension()).createDatasource(info, pool, (message, t) -> fail(message));

      DataSourceProvider provider = WeblogicIntegration.getInstance().getDataSourceProvider();
      // Names come from the running server, so only the data source just created is present.
      assertArrayEquals(new String[]{"reportsDS"}, provider.loadConfiguredDataSourceNamesFromServer(instance));
      List<String> errors = new ArrayList<>();
      WeblogicDataSource reports = (WeblogicDataSource)provider.createNewDataInstance(project, "reportsDS");
      assertEquals("WebLogic Server", reports.getSourceName());
      // The callback's result is passed back. "SELECT 3 + 4" yields one row with 7, so the call
      // returns Integer 7.
      assertEquals(Integer.valueOf(7), reports.performJdbcOperation(project, instance, (message, t) -> errors.add(message), (connection, indicator) -> {
        try (ResultSet rows = connection.createStatement().executeQuery("SELECT 3 + 4")) {
          return rows.next() ? rows.getInt(1) : null;
        }
      }));
      WeblogicDataSource missing = (WeblogicDataSource)provider.createNewDataInstance(project, "noDS");
      // The server has no "noDS", so no connection is obtained, the callback never runs and the
      // result is null.
      assertNull(missing.performJdbcOperation(project, instance, (message, t) -> errors.add(message), (connection, indicator) -> "never"));
      // The single error is the message key, not a resolved text.
      assertEquals(List.of("wrong.driver.specified"), errors, "a data source the server lacks gives no connection");
    }
    finally {
      // Stopping here frees the port and server even when an assertion above fails.
      server.stop();
    }
  }
}
