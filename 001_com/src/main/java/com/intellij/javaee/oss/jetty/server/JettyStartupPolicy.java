/*
 * Builds the Java command line that launches a local server from a run configuration. It requires
 * a Java project SDK, then runs the version handler's start class from the server home with
 * start.jar on the classpath. It adds JMX system properties that open the model's server port to
 * local, unauthenticated connections. Program arguments are the active config files followed by a
 * generated contexts config file. That file points at a fresh temporary deploy directory, which is
 * recorded on the server model for the session.
 */
package com.intellij.javaee.oss.jetty.server;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.JavaParameters;
import com.intellij.execution.configurations.ParametersList;
import com.intellij.javaee.oss.jetty.JettyBundle;
import com.intellij.javaee.oss.jetty.version.JettyVersionHandler;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.run.configuration.JavaCommandLineStartupPolicy;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.JavaSdkType;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.io.FileUtil;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NonNls;

public class JettyStartupPolicy implements JavaCommandLineStartupPolicy {
  @NonNls public static final String START_JAR_PATH = "start.jar";

  public JavaParameters createCommandLine(CommonModel commonModel) throws ExecutionException {
    final JavaParameters result = new JavaParameters();

    final Project project = commonModel.getProject();
    final Sdk sdk = ProjectRootManager.getInstance(project).getProjectSdk();
    // A missing SDK, or one that is not a Java SDK, fails the launch before any parameters, temp
    // directories or files are created.
    if (sdk == null || !(sdk.getSdkType() instanceof JavaSdkType)) {
      throw new ExecutionException(JettyBundle.getText("JettyStartupPolicy.no.project.jdk"));
    }

    result.setJdk(sdk);
    // The server model must be a JettyLocalModel; any other model type makes this cast throw
    // ClassCastException.
    JettyLocalModel jettyModel = (JettyLocalModel)commonModel.getServerModel();
    String home = jettyModel.getHome();
    // The working directory is the server home, so the relative START_JAR_PATH added to the
    // classpath below resolves against it.
    result.setWorkingDirectory(home);

    JettyVersionHandler versionHandler = jettyModel.getVersionHandler();
    result.setMainClass(versionHandler.getStartClassName());
    ParametersList vmParams = result.getVMParametersList();
    vmParams.defineProperty("STOP.PORT", "0");
    vmParams.defineProperty("com.sun.management.jmxremote", "");
    // Standard JVM remote-management properties open JMX on the model's server port, bound to
    // local connections only, with no authentication or SSL. For example, a server port of 1099
    // yields -Dcom.sun.management.jmxremote.port=1099.
    vmParams.defineProperty("com.sun.management.jmxremote.port", String.valueOf(jettyModel.getServerPort()));
    vmParams.defineProperty("com.sun.management.jmxremote.local.only", "true");
    vmParams.defineProperty("com.sun.management.jmxremote.authenticate", "false");
    vmParams.defineProperty("com.sun.management.jmxremote.ssl", "false");
    vmParams.defineProperty("OPTIONS", "jmx");

    result.getClassPath().add(START_JAR_PATH);

    ParametersList jettyParams = result.getProgramParametersList();
    // Only active config files are passed, in the order getActivePaths returns them, and all of
    // them come before the generated contexts file.
    for (String configFilePath : JettyConfigFile.getActivePaths(jettyModel.getConfigFiles())) {
      jettyParams.add(configFilePath);
    }

    try {
      // deleteOnExit removes a directory only if it is empty when the IDE JVM exits, so deployed
      // content left inside keeps it on disk.
      final File contextDeployTempDir = FileUtil.createTempDirectory("context", "deploy");
      contextDeployTempDir.deleteOnExit();
      final File contextConfigTempDir = FileUtil.createTempDirectory("context", "config");
      contextConfigTempDir.deleteOnExit();

      // The deploy directory is referenced inside the generated file, while the file itself is
      // written into the separate config directory; its absolute path becomes the last program
      // argument.
      File contextsConfigFile = versionHandler.writeStartupConfigFile(project, contextConfigTempDir, contextDeployTempDir);
      jettyParams.add(contextsConfigFile.getAbsolutePath());

      jettyModel.setSessionTemporalContextsFolder(contextDeployTempDir);
    }
    catch (IOException e) {
      // Either temp-directory creation or config writing can fail here; the model's contexts
      // folder stays unset because that call comes after both.
      throw new ExecutionException("Can't configure temporary contexts folder", e);
    }

    return result;
  }
}
