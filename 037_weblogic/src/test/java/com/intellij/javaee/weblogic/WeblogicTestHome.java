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

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * BEA homes for the tests (registry.xml listing WebLogic Server releases, each installed in a folder of the home with
 * an empty server/lib, on this JVM's Java) and WebLogic run configurations of a project on a server of such a home.
 */
public final class WeblogicTestHome {
  private WeblogicTestHome() {
  }

  public static File create(File home, String... versions) throws IOException {
    StringBuilder registry = new StringBuilder("<bea-product-information>\n <host home=\"" + home + "\" name=\"localhost\">\n");
    registry.append("  <product format=\"1.0\" name=\"WebLogic Platform\">\n");
    for (String version : versions) {
      File installDir = new File(home, "wlserver_" + version);
      new File(installDir, "server/lib").mkdirs();
      registry.append("   <release level=\"").append(version).append("\" JavaHome=\"").append(System.getProperty("java.home")).append("\">\n")
        .append("    <component name=\"WebLogic Server\" version=\"").append(version).append("\" InstallDir=\"").append(installDir).append("\"/>\n")
        .append("   </release>\n");
    }
    Files.writeString(new File(home, "registry.xml").toPath(), registry.append("  </product>\n </host>\n</bea-product-information>\n"));
    return home;
  }

  /** A WebLogic run configuration (local or remote) of the project, added to its run configurations, on a new server of the home's release. */
  public static RunnerAndConfigurationSettings configuration(Project project, File home, String version, boolean local, int port) {
    WeblogicPersistentData data = new WeblogicPersistentData();
    data.HOME = home.getPath();
    data.VERSION = version;
    WeblogicInstanceRunConfigurationType type = ConfigurationTypeUtil.findConfigurationType(WeblogicInstanceRunConfigurationType.class);
    RunnerAndConfigurationSettings settings = RunManager.getInstance(project).createRunConfiguration("WebLogic", type.getConfigurationFactories()[local ? 0 : 1]);
    JavaeeRunConfiguration configuration = (JavaeeRunConfiguration)settings.getConfiguration();
    configuration.setApplicationServer(((ApplicationServersManagerImpl)ApplicationServersManager.getInstance()).createServer(WeblogicIntegration.getInstance(), data));
    configuration.setPort(port);
    RunManager.getInstance(project).addConfiguration(settings, false);
    return settings;
  }

  /** Runs the configuration: its process, once started (for a local server, once connected) or ended. */
  public static ProcessHandler run(Project project, RunnerAndConfigurationSettings settings) throws Exception {
    ProgramRunnerUtil.executeConfiguration(project, settings, DefaultRunExecutor.getRunExecutorInstance());
    List<RunContentDescriptor> runs = ExecutionManager.getInstance(project).getContentManager().getAllDescriptors();
    ProcessHandler handler = runs.get(runs.size() - 1).getProcessHandler();
    waitUntil(() -> handler.isStartNotified() || handler.isProcessTerminated());
    if (((CommonModel)settings.getConfiguration()).isLocal()) waitUntil(((J2EEProcess)handler).getServerInstance()::isConnected);
    return handler;
  }

  public static J2EEServerInstance instance(ProcessHandler handler) {
    return ((J2EEProcess)handler).getServerInstance();
  }

  /** A web archive artifact of the project, built. */
  public static Artifact war(Project project, String name) throws IOException {
    Artifact artifact = ArtifactManager.getInstance(project).addArtifact(name, WarArtifactType.getInstance(), null);
    new File(artifact.getOutputFilePath()).getParentFile().mkdirs();
    Files.writeString(new File(artifact.getOutputFilePath()).toPath(), "war");
    return artifact;
  }

  public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); Thread.sleep(100)) {
      assertTrue(System.currentTimeMillis() < end, "timed out");
    }
  }
}
