/*
 * Creates BEA homes on disk for tests and drives WebLogic run configurations that point at them.
 * create writes registry.xml and one install folder per release; each folder receives the same
 * weblogic.jar, which clientJar compiles from CLIENT_SOURCES once per JVM and then caches.
 * configuration registers a run configuration on a server of such a home and release, run starts
 * it and waits, and instance reads its server instance back. Every wait goes through waitUntil,
 * which fails the calling test after thirty seconds.
 */
package com.intellij.javaee.weblogic;

import com.intellij.execution.ExecutionManager;
import com.intellij.execution.ProgramRunnerUtil;
import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.ConfigurationTypeUtil;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.j2ee.appServerIntegrations.impl.ApplicationServersManagerImpl;
import com.intellij.javaee.oss.server.JavaeeRunConfiguration;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.run.execution.J2EEProcess;
import com.intellij.javaee.serverInstances.ApplicationServersManager;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.javaee.ui.packaging.WarArtifactType;
import com.intellij.javaee.weblogic.appServerIntegration.WeblogicIntegration;
import com.intellij.javaee.weblogic.applicationServer.WeblogicPersistentData;
import com.intellij.javaee.weblogic.runDebug.configuration.WeblogicInstanceRunConfigurationType;
import com.intellij.openapi.project.Project;
import com.intellij.packaging.artifacts.Artifact;
import com.intellij.packaging.artifacts.ArtifactManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import javax.tools.ToolProvider;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * BEA homes for the tests (registry.xml listing WebLogic Server releases, each installed in a folder of the home whose
 * server/lib has the client's weblogic.jar, on this JVM's Java) and WebLogic run configurations of a project on a server
 * of such a home.
 */
public final class WeblogicTestHome {
  /** The client of the tests' WebLogic stand-in (weblogic.Server) that weblogic.jar holds, compiled at test time. */
  private static final String[] CLIENT_SOURCES = {"weblogic/management/remote/t3/ClientProvider.java", """
    package weblogic.management.remote.t3;

    import java.io.IOException;
    import java.io.InputStream;
    import java.net.URL;
    import java.nio.charset.StandardCharsets;
    import java.util.HashMap;
    import java.util.Map;

    import javax.management.remote.JMXConnector;
    import javax.management.remote.JMXConnectorFactory;
    import javax.management.remote.JMXConnectorProvider;
    import javax.management.remote.JMXServiceURL;
    import javax.naming.Context;

    /**
     * The t3 JMX client of the tests' WebLogic stand-in (weblogic.Server): asks the server's port for the address of its
     * connector to the MBean server of the URL's JNDI name and connects there, with the principal and credentials as the RMI
     * connector's credentials.
     */
    public class ClientProvider implements JMXConnectorProvider {
      public JMXConnector newJMXConnector(JMXServiceURL serviceURL, Map<String, ?> environment) throws IOException {
        String address;
        try (InputStream in = new URL("http", serviceURL.getHost(), serviceURL.getPort(), "/jmx" + serviceURL.getURLPath()).openStream()) {
          address = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, Object> rmiEnvironment = new HashMap<>();
        rmiEnvironment.put(JMXConnector.CREDENTIALS, new String[]{(String)environment.get(Context.SECURITY_PRINCIPAL), (String)environment.get(Context.SECURITY_CREDENTIALS)});
        return JMXConnectorFactory.newJMXConnector(new JMXServiceURL(address), rmiEnvironment);
      }
    }
    """, "weblogic/jndi/WLInitialContextFactory.java", """
    package weblogic.jndi;

    import java.lang.reflect.Proxy;
    import java.util.Hashtable;

    import javax.naming.Context;
    import javax.naming.NameNotFoundException;
    import javax.naming.spi.InitialContextFactory;

    /**
     * The JNDI client of the tests' WebLogic stand-in (weblogic.Server, in this JVM): looks names up among the data
     * sources the server of the provider URL has bound.
     */
    public class WLInitialContextFactory implements InitialContextFactory {
      public Context getInitialContext(Hashtable<?, ?> environment) {
        String providerUrl = (String)environment.get(Context.PROVIDER_URL);
        return (Context)Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[]{Context.class}, (proxy, method, args) -> {
          if (!method.getName().equals("lookup")) return null;
          Object found = weblogic.Server.lookup(providerUrl, String.valueOf(args[0]));
          if (found == null) throw new NameNotFoundException(String.valueOf(args[0]));
          return found;
        });
      }
    }
    """};
  /**
   * Filled by the first successful clientJar call and shared by every later one; it is read and
   * written only inside that synchronized method.
   */
  private static byte[] ourClientJar;

  private WeblogicTestHome() {
  }

  public static File create(File home, String... versions) throws IOException {
    StringBuilder registry = new StringBuilder("<bea-product-information>\n <host home=\"" + home + "\" name=\"localhost\">\n");
    registry.append("  <product format=\"1.0\" name=\"WebLogic Platform\">\n");
    for (String version : versions) {
      File installDir = new File(home, "wlserver_" + version);
      // The boolean result is not checked; if the folder cannot be made, the write below throws
      // IOException instead.
      new File(installDir, "server/lib").mkdirs();
      Files.write(new File(installDir, "server/lib/weblogic.jar").toPath(), clientJar());
      registry.append("   <release level=\"").append(version).append("\" JavaHome=\"").append(System.getProperty("java.home")).append("\">\n")
        .append("    <component name=\"WebLogic Server\" version=\"").append(version).append("\" InstallDir=\"").append(installDir).append("\"/>\n")
        .append("   </release>\n");
    }
    // The closing tags are appended only after all the releases, so a call with no versions still
    // writes a well-formed registry with an empty product.
    Files.writeString(new File(home, "registry.xml").toPath(), registry.append("  </product>\n </host>\n</bea-product-information>\n"));
    return home;
  }

  private static synchronized byte[] clientJar() throws IOException {
    if (ourClientJar != null) return ourClientJar;
    Path sources = Files.createTempDirectory("weblogic-client");
    // weblogic.Server's code location is the compile class path because WLInitialContextFactory
    // calls weblogic.Server.lookup; the classes are written next to their sources in the same
    // temporary folder.
    List<String> arguments = new ArrayList<>(List.of("-classpath", weblogic.Server.class.getProtectionDomain().getCodeSource().getLocation().getPath(),
                                                     "-d", sources.toString()));
    // CLIENT_SOURCES alternates a relative path at even indexes with that file's source text at
    // the following odd index, hence the step of two.
    for (int i = 0; i < CLIENT_SOURCES.length; i += 2) {
      Path source = sources.resolve(CLIENT_SOURCES[i]);
      Files.createDirectories(source.getParent());
      // writeString returns the path it wrote, and that path becomes a source argument to the
      // compiler.
      arguments.add(Files.writeString(source, CLIENT_SOURCES[i + 1]).toString());
    }
    // Null streams leave the compiler using the process's standard streams, so diagnostics appear
    // on the console; on failure the cache stays null and the next call compiles again.
    if (ToolProvider.getSystemJavaCompiler().run(null, null, null, arguments.toArray(new String[0])) != 0) throw new IOException("the client does not compile");
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // The walk also meets the .java sources, which the filter on the next line leaves out of the
    // jar.
    try (JarOutputStream jar = new JarOutputStream(bytes); Stream<Path> files = Files.walk(sources)) {
      for (Path file : (Iterable<Path>)files.filter(f -> f.toString().endsWith(".class"))::iterator) {
        // Entry names are relative to the folder and use forward slashes as jar entries require,
        // for example weblogic/jndi/WLInitialContextFactory.class.
        jar.putNextEntry(new JarEntry(sources.relativize(file).toString().replace(File.separatorChar, '/')));
        jar.write(Files.readAllBytes(file));
      }
    }
    // Every caller receives this same array.
    return ourClientJar = bytes.toByteArray();
  }

  /** A WebLogic run configuration (local or remote) of the project, added to its run configurations, on a new server of the home's release. */
  public static RunnerAndConfigurationSettings configuration(Project project, File home, String version, boolean local, int port) {
    WeblogicPersistentData data = new WeblogicPersistentData();
    data.HOME = home.getPath();
    data.VERSION = version;
    WeblogicInstanceRunConfigurationType type = ConfigurationTypeUtil.findConfigurationType(WeblogicInstanceRunConfigurationType.class);
    // Factory index 0 gives a local configuration and index 1 a remote one.
    RunnerAndConfigurationSettings settings = RunManager.getInstance(project).createRunConfiguration("WebLogic", type.getConfigurationFactories()[local ? 0 : 1]);
    JavaeeRunConfiguration configuration = (JavaeeRunConfiguration)settings.getConfiguration();
    // The server is built from the WebLogic integration and data naming this home and release, so
    // WeblogicModel.getBeaVersion finds the release create wrote.
    configuration.setApplicationServer(((ApplicationServersManagerImpl)ApplicationServersManager.getInstance()).createServer(WeblogicIntegration.getInstance(), data));
    configuration.setPort(port);
    RunManager.getInstance(project).addConfiguration(settings, false);
    return settings;
  }

  /** Runs the configuration: its process, once started (for a local server, once connected) or ended. */
  public static ProcessHandler run(Project project, RunnerAndConfigurationSettings settings) throws Exception {
    ProgramRunnerUtil.executeConfiguration(project, settings, DefaultRunExecutor.getRunExecutorInstance());
    // This assumes the configuration just executed added its descriptor last.
    List<RunContentDescriptor> runs = ExecutionManager.getInstance(project).getContentManager().getAllDescriptors();
    ProcessHandler handler = runs.get(runs.size() - 1).getProcessHandler();
    // Waiting on termination as well keeps a process that fails at start from using up the whole
    // timeout.
    waitUntil(() -> handler.isStartNotified() || handler.isProcessTerminated());
    // A local server is also awaited until its instance connects; a remote run returns as soon as
    // the process has started.
    if (((CommonModel)settings.getConfiguration()).isLocal()) waitUntil(((J2EEProcess)handler).getServerInstance()::isConnected);
    return handler;
  }

  /**
   * The cast holds for handlers returned by run.
   */
  public static J2EEServerInstance instance(ProcessHandler handler) {
    return ((J2EEProcess)handler).getServerInstance();
  }

  /** A web archive artifact of the project, built. */
  public static Artifact war(Project project, String name) throws IOException {
    Artifact artifact = ArtifactManager.getInstance(project).addArtifact(name, WarArtifactType.getInstance(), null);
    // The parent folder is created first, then the output file is written directly and holds only
    // the text "war".
    new File(artifact.getOutputFilePath()).getParentFile().mkdirs();
    Files.writeString(new File(artifact.getOutputFilePath()).toPath(), "war");
    return artifact;
  }

  /**
   * The condition is checked before the first sleep, so a condition that is already true returns
   * at once; after that it is polled every 100 ms until 30000 ms have passed.
   */
  public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); Thread.sleep(100)) {
      assertTrue(System.currentTimeMillis() < end, "timed out");
    }
  }
}
