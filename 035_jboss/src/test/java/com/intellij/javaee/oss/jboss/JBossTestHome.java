package com.intellij.javaee.oss.jboss;

import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.ConfigurationTypeUtil;
import com.intellij.j2ee.appServerIntegrations.impl.ApplicationServersManagerImpl;
import com.intellij.javaee.oss.jboss.server.JBossConfiguration;
import com.intellij.javaee.oss.jboss.server.JBossIntegration;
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

/**
 * JBoss homes for the tests (AS 7 / WildFly: jboss-modules.jar and a version jar; AS 6: bin/run.jar), and JBoss run
 * configurations of a project on a server of such a home.
 */
public final class JBossTestHome {
  private JBossTestHome() {
  }

  /** An AS 7 / WildFly home whose version jar (under modules/system/layers/base/org/jboss/as/version/main) has the version. */
  public static File create7(File home, String jarName, String version) throws IOException {
    jar(new File(home, "modules/system/layers/base/org/jboss/as/version/main/" + jarName), Attributes.Name.IMPLEMENTATION_VERSION, version);
    Files.write(new File(home, "jboss-modules.jar").toPath(), new byte[0]);
    return home;
  }

  public static File create6(File home, String version) throws IOException {
    jar(new File(home, "bin/run.jar"), Attributes.Name.IMPLEMENTATION_VERSION, version);
    new File(home, "server/default").mkdirs();
    return home;
  }

  public static void jar(File file, Attributes.Name attribute, String value) throws IOException {
    file.getParentFile().mkdirs();
    Manifest manifest = new Manifest();
    manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
    manifest.getMainAttributes().put(attribute, value);
    new JarOutputStream(new FileOutputStream(file), manifest).close();
  }

  public static File write(File file, String text) throws IOException {
    file.getParentFile().mkdirs();
    Files.writeString(file.toPath(), text);
    return file;
  }

  /** A JBoss run configuration of the project (local or remote), added to its run configurations, on a new server of the home. */
  public static JavaeeRunConfiguration configuration(Project project, String name, File home, String version, boolean local) {
    JavaeePersistentData data = new JavaeePersistentData();
    data.HOME = home.getPath();
    data.VERSION = version;
    JBossConfiguration type = ConfigurationTypeUtil.findConfigurationType(JBossConfiguration.class);
    RunnerAndConfigurationSettings settings = RunManager.getInstance(project).createRunConfiguration(name, type.getConfigurationFactories()[local ? 0 : 1]);
    JavaeeRunConfiguration configuration = (JavaeeRunConfiguration)settings.getConfiguration();
    configuration.setApplicationServer(((ApplicationServersManagerImpl)ApplicationServersManager.getInstance()).createServer(JBossIntegration.getInstance(), data));
    RunManager.getInstance(project).addConfiguration(settings, false);
    return configuration;
  }
}
