/*
 * Test helpers that build a minimal Jetty home and register Jetty run configurations against it.
 * create makes etc and writes a start.jar whose manifest carries the requested
 * Implementation-Version, the value JettyIntegration reads to recognise a home, and packs the test
 * classes of org.eclipse.jetty.start.Main into it. configuration builds JettyPersistentData for
 * that home, creates a server from it and attaches the server to a new run configuration with a
 * free port. setJavaSdk and freePort supply the SDK and the port those runs need.
 */
package com.intellij.javaee.oss.jetty;

import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.ConfigurationTypeUtil;
import com.intellij.j2ee.appServerIntegrations.impl.ApplicationServersManagerImpl;
import com.intellij.javaee.oss.jetty.server.JettyConfiguration;
import com.intellij.javaee.oss.jetty.server.JettyIntegration;
import com.intellij.javaee.oss.jetty.server.JettyPersistentData;
import com.intellij.javaee.oss.server.JavaeeRunConfiguration;
import com.intellij.javaee.serverInstances.ApplicationServersManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.JavaSdkType;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ProjectRootManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

/**
 * Jetty homes for the tests: start.jar of a version whose main class is the small Jetty stand-in
 * (org.eclipse.jetty.start.Main of the tests); and Jetty run configurations of a project on a server of such a home.
 */
public final class JettyTestHome {
  private JettyTestHome() {
  }

  public static File create(File home, String version) throws IOException {
    // Creates etc for scanEtc to find; the result of mkdirs is not checked, so an existing folder
    // is fine.
    new File(home, "etc").mkdirs();
    Manifest manifest = new Manifest();
    // Manifest-Version is set alongside the Implementation-Version that getServerVersion reads
    // back.
    manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
    manifest.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_VERSION, version);
    try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(home, "start.jar")), manifest)) {
      // Main and its nested Main$State are stored under their package path so both can be loaded
      // from start.jar.
      for (String name : new String[]{"Main", "Main$State"}) {
        jar.putNextEntry(new JarEntry("org/eclipse/jetty/start/" + name + ".class"));
        // A relative resource name is looked up in Main's own package, so the bare class name
        // finds the compiled file.
        try (InputStream in = org.eclipse.jetty.start.Main.class.getResourceAsStream(name + ".class")) {
          jar.write(in.readAllBytes());
        }
      }
    }
    // Returns the home it was given so callers can chain the call.
    return home;
  }

  /** A Jetty run configuration of the project (local or remote), added to its run configurations, on a new server of the home. */
  public static RunnerAndConfigurationSettings configuration(Project project, String name, File home, String version, boolean local) {
    JettyPersistentData data = new JettyPersistentData();
    data.HOME = home.getPath();
    data.VERSION = version;
    JettyConfiguration type = ConfigurationTypeUtil.findConfigurationType(JettyConfiguration.class);
    // Factory index 0 is taken as the local kind and index 1 as the remote kind.
    RunnerAndConfigurationSettings settings = RunManager.getInstance(project).createRunConfiguration(name, type.getConfigurationFactories()[local ? 0 : 1]);
    JavaeeRunConfiguration configuration = (JavaeeRunConfiguration)settings.getConfiguration();
    // The server is created from the data above through the manager's implementation class.
    configuration.setApplicationServer(((ApplicationServersManagerImpl)ApplicationServersManager.getInstance()).createServer(JettyIntegration.getInstance(), data));
    // Each configuration gets a port that was free at the moment freePort ran.
    configuration.setPort(freePort());
    RunManager.getInstance(project).addConfiguration(settings, false);
    return settings;
  }

  /** This JVM's Java as the project's SDK. */
  public static void setJavaSdk(Project project) {
    // The anonymous Sdk answers only its type and home path; its JavaSdkType returns null for both
    // the tools path and the VM path.
    ProjectRootManager.getInstance(project).setProjectSdk(new Sdk() {
      public JavaSdkType getSdkType() {
        return new JavaSdkType() {
          public String getToolsPath(Sdk sdk) {
            return null;
          }

          public String getVMExecutablePath(Sdk sdk) {
            return null;
          }
        };
      }

      public String getHomePath() {
        // The running JVM's java.home serves as the SDK home.
        return System.getProperty("java.home");
      }
    });
  }

  public static int freePort() {
    // Port 0 lets the system pick a free port; the socket closes on return, so the port is only
    // known to be free at that moment.
    try (ServerSocket socket = new ServerSocket(0)) {
      return socket.getLocalPort();
    }
    catch (IOException e) {
      // The IOException is wrapped as an unchecked exception, so callers need no throws clause.
      throw new IllegalStateException(e);
    }
  }
}
