/*
 * Creates the Node.js and browser trace run configurations through the configuration types the
 * trace part registers. It checks the command lines they build, the JSON config sent to the trace
 * server, their round trip through a JDOM element, and what checkConfiguration refuses. Each test
 * starts from a template configuration of the default project made by create().
 */
package com.intellij.javascript.trace.execution;

import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.RuntimeConfigurationError;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterRef;
import org.jdom.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/** The trace run configurations as the trace descriptor registers their types. */
class TraceRunConfigurationTest {
  /**
   * Returns a template configuration from the first factory of the first registration that is an
   * instance of typeClass. If none matches, an AssertionError naming the class ends the test.
   */
  private static TraceRunConfiguration create(Class<? extends ConfigurationType> typeClass) {
    for (Registration r : PluginDescriptors.part("040_trace")) {
      if (typeClass.isInstance(r.instance())) {
        return (TraceRunConfiguration)((ConfigurationType)r.instance()).getConfigurationFactories()[0].createTemplateConfiguration(HostProject.getDefault());
      }
    }
    throw new AssertionError(typeClass);
  }

  @Test
  void nodeConfigurationRunsTheAppUnderTheTraceServerAndKeepsItsSettings(@TempDir Path dir) throws Exception {
    Path app = Files.writeString(dir.resolve("app.js"), "console.log(1);\n");
    TraceNodeConfiguration configuration = (TraceNodeConfiguration)create(TraceNodeConfigurationType.class);
    // A new configuration uses the default trace server port until settings are set.
    assertEquals(TraceNodeConfiguration.DEFAULT_TRACE_SERVER_PORT, configuration.getProxyPort());
    // The settings are: port 4000, limits (1, 3, 4, 50), node option --harmony, the temp dir as
    // working directory, the absolute app path, application arguments a "b c", variable X=1, and
    // false for passing the parent environment.
    configuration.setTraceSettings(new TraceNodeRunConfigurationSettings(4000, "", new TraceLimits(1, 3, 4, 50), NodeJsInterpreterRef.createProjectRef(),
                                                                         "--harmony", dir.toString(), app.toString(), "a \"b c\"",
                                                                         Map.of("X", "1"), false));
    GeneralCommandLine commandLine = configuration.createCommandLine();
    assertEquals("node", commandLine.getExePath());
    // Node options come first, then the server script and the port, traced app and child process
    // flags. The application arguments come last, split with their quoting honoured, so a "b c"
    // becomes a and b c.
    assertEquals(List.of("--harmony", Utils.getServerScriptPath("spyNode.js", true), "--spyJsServerPort=4000", "--spyJsTracedApp=" + app,
                         "--spyJsChildProc=false", "a", "b c"), commandLine.getParametersList().getList());
    assertEquals("1", commandLine.getEnvironment().get("X"));

    Element element = new Element("configuration");
    configuration.writeExternal(element);
    // The limits are stored as one comma-joined attribute, in their constructor order.
    assertEquals("1,3,4,50", element.getAttributeValue("limits"));
    TraceNodeConfiguration read = (TraceNodeConfiguration)create(TraceNodeConfigurationType.class);
    read.readExternal(element);
    assertEquals(4000, read.getProxyPort());
    // Reading back restores the port, limits, environment and flag; the third limit is the array
    // length and the fourth is the string length.
    assertEquals(4, read.getTraceSettings().getTraceLimits().getMaxArrayLength());
    assertEquals(50, read.getTraceSettings().getTraceLimits().getMaxStringLength());
    assertEquals("1", read.getTraceSettings().getEnv().get("X"));
    assertFalse(read.getTraceSettings().isPassParentEnv());
    // The config JSON for the server carries the array length 4 as arrayLength.
    assertEquals(4, read.getConfigJson().getInt("arrayLength"));
    // An absolute path to an existing app passes the check.
    read.checkConfiguration();

    // a relative application path is refused, even where it resolves
    read.setTraceSettings(new TraceNodeRunConfigurationSettings(4000, "", null, NodeJsInterpreterRef.createProjectRef(), "", dir.toString(),
                                                                "app.js", "", Map.of(), true));
    assertThrows(RuntimeConfigurationError.class, read::checkConfiguration);
  }

  @Test
  void browserConfigurationStartsTheProxyServerForItsUrl() throws Exception {
    TraceBrowserConfiguration configuration = (TraceBrowserConfiguration)create(TraceBrowserConfigurationType.class);
    // The settings are: port 3546, both leading flags off, a URL written with backslashes, and
    // null for the last two values.
    configuration.setTraceSettings(new TraceBrowserRunConfigurationSettings(3546, false, false, "localhost\\app\\index.html",
                                                                            NodeJsInterpreterRef.createProjectRef(), false, null, null));
    GeneralCommandLine commandLine = configuration.createCommandLine();
    // The browser command holds only the proxy script spy.js and its port, with no node options.
    assertEquals(List.of(Utils.getServerScriptPath("spy.js", true), "--port=3546"), commandLine.getParametersList().getList());
    // Backslashes in the URL become forward slashes in the server's config JSON, and the JSON has
    // no path key.
    assertEquals("localhost/app/index.html", configuration.getConfigJson().getString("url"));
    assertFalse(configuration.getConfigJson().has("path"));

    Element element = new Element("configuration");
    configuration.writeExternal(element);
    TraceBrowserConfiguration read = (TraceBrowserConfiguration)create(TraceBrowserConfigurationType.class);
    read.readExternal(element);
    // The stored URL keeps its backslashes, since only the config JSON converts them; the null
    // browser id and limits stay null after the round trip.
    assertEquals("localhost\\app\\index.html", read.getTraceSettings().getUrl());
    assertNull(read.getTraceSettings().getBrowserId());
    assertNull(read.getTraceSettings().getTraceLimits());

    // a configuration file that is not there is refused
    read.setTraceSettings(new TraceBrowserRunConfigurationSettings(3546, true, false, "/no/such/spy.conf.js", NodeJsInterpreterRef.createProjectRef(),
                                                                   false, null, null));
    // With the second flag set, the string is read as a configuration file path, so the check
    // looks for that file.
    assertThrows(RuntimeConfigurationError.class, read::checkConfiguration);
  }

  @Test
  void browserConfigurationFindsTheConfigFileOfItsCurrentSettings(@TempDir Path dir) throws Exception {
    TraceBrowserConfiguration configuration = (TraceBrowserConfiguration)create(TraceBrowserConfigurationType.class);
    // Each pass writes an empty config file and points the settings at it. The second pass shows
    // that getConfigFile follows the current settings, giving b.conf.js and not the earlier
    // a.conf.js.
    for (String name : new String[]{"a.conf.js", "b.conf.js"}) {
      Path file = Files.writeString(dir.resolve(name), "");
      configuration.setTraceSettings(new TraceBrowserRunConfigurationSettings(3546, true, false, file.toString(), NodeJsInterpreterRef.createProjectRef(),
                                                                              false, null, null));
      assertEquals(name, configuration.getConfigFile().getName());
    }
  }
}
