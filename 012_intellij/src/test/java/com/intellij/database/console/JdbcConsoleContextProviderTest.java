/*
 * Checks the JDBC console context provider from lookup to launch. The provider is found among the
 * registered extensions by id. Its context saves a chosen data source as XML, and a context loaded
 * from that XML builds a run context that starts the remote JDBC server with the driver's jars,
 * the SSL CA path and the driver class. Two error cases follow: an id with no data source, and a
 * state with no id, both fail with ExecutionException. The data source sits in the shared
 * project's storage only for the test and is removed in finally.
 */
package com.intellij.database.console;

import com.intellij.database.dataSource.DataSourceManagerEx;
import com.intellij.database.dataSource.DataSourceSslConfiguration;
import com.intellij.database.dataSource.DataSourceStorage;
import com.intellij.database.dataSource.DatabaseDriver;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.run.ConsoleContextProvider;
import com.intellij.database.run.ConsoleRunConfiguration;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.SimpleJavaParameters;
import com.intellij.idea.HostProject;
import com.intellij.openapi.project.Project;
import com.intellij.util.PathUtil;
import com.intellij.util.ui.classpath.SimpleClasspathElement;
import org.jdom.Element;
import org.junit.jupiter.api.Test;

import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The registered JDBC console context keeps its data source as <dataSource uuid=…> and starts the remote JDBC server with the driver's jars. */
class JdbcConsoleContextProviderTest {
  @Test
  void savedDataSourceGivesTheRemoteServersJavaParameters() throws ExecutionException {
    Project project = HostProject.getDefault();
    ConsoleContextProvider provider = null;
    // The last extension with id JDBC is kept; if none matches, provider stays null and the next
    // assertion fails.
    for (ConsoleContextProvider p : ConsoleContextProvider.EP_NAME.getExtensions()) {
      if ("JDBC".equals(p.getId())) provider = p;
    }
    assertNotNull(provider);
    assertEquals("JDBC Data Source", provider.getDisplayName());

    // The URL template's {database} placeholder is filled from the map given to the data source
    // below, so the database name is j3.
    DatabaseDriver driver = new DatabaseDriver("h2", "org.h2.Driver", "jdbc:h2:mem:{database}");
    driver.getClasspathElements().add(new SimpleClasspathElement(List.of("/drivers/h2.jar")));
    LocalDataSource dataSource = new LocalDataSource(driver, Collections.singletonMap("database", "j3"));
    dataSource.init();
    // Only the CA path of this SSL setting shows up later, as the single VM parameter of the run.
    dataSource.setSslCfg(new DataSourceSslConfiguration("/ca.pem", " ", "", true));
    DataSourceStorage storage = DataSourceManagerEx.getInstanceEx(project);
    try {
      storage.addDataSource(dataSource);
      assertTrue(provider.isAvailable(project));

      JdbcConsoleContextProvider.JdbcConsoleContext chosen = (JdbcConsoleContextProvider.JdbcConsoleContext)provider.createConsoleContext();
      // The context holds only the data source's unique id, not the data source itself.
      chosen.setDataSourceId(dataSource.getUniqueId());
      // The saved state is just a dataSource element whose uuid attribute is that id.
      Element state = chosen.getState(project);
      assertEquals("dataSource", state.getName());
      assertEquals(dataSource.getUniqueId(), state.getAttributeValue("uuid"));

      ConsoleContextProvider.ConsoleContext loaded = provider.createConsoleContext();
      // The saved element is wrapped in a config element, the shape loadState reads it from.
      loaded.loadState(project, new Element("config").addContent(state));
      ConsoleRunConfiguration configuration = new ConsoleRunConfiguration(project, null, "console");
      JdbcConsoleContextProvider.JdbcRunContext run = (JdbcConsoleContextProvider.JdbcRunContext)loaded.createRunContext(configuration);
      // The loaded id is resolved against the project's storage, giving back the very object added
      // above.
      assertSame(dataSource, run.getDataSource());
      assertEquals("com.intellij.database.remote.RemoteJdbcServer", run.getMainClassName());
      List<String> classPath = List.of(run.getClassPath());
      // The driver's jar is the last class path entry, in presentable form.
      assertEquals(PathUtil.toPresentableUrl("/drivers/h2.jar"), classPath.get(classPath.size() - 1));
      SimpleJavaParameters params = new SimpleJavaParameters();
      run.tuneParams(params);
      assertEquals(List.of("-DsslCaCertPath=/ca.pem"), params.getVMParametersList().getList());
      // The driver class name is the server's only program argument.
      assertEquals(List.of("org.h2.Driver"), params.getProgramParametersList().getList());

      // an id that no data source has any more, and a state without one, can't be run
      chosen.setDataSourceId("gone");
      // The context is reused with its id now pointing nowhere; the failure comes when the run
      // context is built, not when the id is set.
      ExecutionException missing = assertThrows(ExecutionException.class, () -> chosen.createRunContext(configuration));
      assertEquals("Data source not found", missing.getMessage());
      ConsoleContextProvider.ConsoleContext empty = provider.createConsoleContext();
      // An empty config element gives a context with no data source id at all.
      empty.loadState(project, new Element("config"));
      assertThrows(ExecutionException.class, () -> empty.createRunContext(configuration));
    }
    finally {
      // Removing in finally keeps the shared default project's storage free of this data source
      // for later tests.
      storage.removeDataSource(dataSource);
    }
  }
}
