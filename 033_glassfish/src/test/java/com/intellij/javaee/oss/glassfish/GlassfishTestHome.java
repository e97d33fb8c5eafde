/*
 * Builds fake GlassFish homes on disk for tests, and run configurations that point at them. create
 * lays out a GlassFish 3 style home whose single jar carries the requested Bundle-Version, plus a
 * domain1 whose domain.xml wraps the given server-config content. configuration then registers a
 * server for that home and puts a local or remote run configuration on it. Tests call create first
 * and pass the home it returns to configuration.
 */
package com.intellij.javaee.oss.glassfish;

import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.ConfigurationTypeUtil;
import com.intellij.j2ee.appServerIntegrations.impl.ApplicationServersManagerImpl;
import com.intellij.javaee.oss.glassfish.server.GlassfishConfiguration;
import com.intellij.javaee.oss.glassfish.server.GlassfishIntegration;
import com.intellij.javaee.oss.server.JavaeePersistentData;
import com.intellij.javaee.oss.server.JavaeeRunConfiguration;
import com.intellij.javaee.serverInstances.ApplicationServersManager;
import com.intellij.openapi.project.Project;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

/** GlassFish homes for the tests (glassfish/modules/glassfish.jar of a version, a domain1 whose domain.xml the test gives) and run configurations on them. */
public final class GlassfishTestHome {
  private GlassfishTestHome() {
  }

  public static File create(File home, String version, String serverConfig) throws IOException {
    File base = new File(home, "glassfish");
    // The glassfish subfolder is the first place GlassfishIntegration looks for the version jar,
    // and getBaseDir picks it once it holds a domains folder.
    new File(base, "modules").mkdirs();
    Manifest manifest = new Manifest();
    manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
    // The jar holds only this manifest, and its Bundle-Version is what getServerVersion reads
    // back.
    manifest.getMainAttributes().putValue("Bundle-Version", version);
    // The stream is closed at once, leaving a jar with a manifest and no entries.
    new JarOutputStream(new FileOutputStream(new File(base, "modules/glassfish.jar")), manifest).close();
    File config = new File(base, "domains/domain1/config");
    config.mkdirs();
    // The given text lands inside the config named server-config, for example a network-config or
    // java-config element.
    Files.writeString(new File(config, "domain.xml").toPath(),
                      "<domain><configs><config name=\"server-config\">" + serverConfig + "</config></configs></domain>");
    return home;
  }

  /** A GlassFish run configuration of the project (local or remote), added to its run configurations, on a new server of the home. */
  public static RunnerAndConfigurationSettings configuration(Project project, File home, String version, boolean local) {
    JavaeePersistentData data = new JavaeePersistentData();
    // HOME and VERSION are set directly on the server data, so the version passed here is what the
    // models report, whatever the jar says.
    data.HOME = home.getPath();
    data.VERSION = version;
    GlassfishConfiguration type = ConfigurationTypeUtil.findConfigurationType(GlassfishConfiguration.class);
    // Factory 0 is taken as the local one and factory 1 as the remote one.
    RunnerAndConfigurationSettings settings = RunManager.getInstance(project).createRunConfiguration("GlassFish", type.getConfigurationFactories()[local ? 0 : 1]);
    ((JavaeeRunConfiguration)settings.getConfiguration())
      .setApplicationServer(((ApplicationServersManagerImpl)ApplicationServersManager.getInstance()).createServer(GlassfishIntegration.getInstance(), data));
    // Registering it lets code that scans the project's run configurations, such as the debug port
    // lookup in GlassfishLocalModel, find this one.
    RunManager.getInstance(project).addConfiguration(settings, false);
    return settings;
  }
}
