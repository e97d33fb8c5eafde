/*
 * Builds the Java command line for a local server run. It checks the project JDK, makes a fresh
 * temp working directory with a webapps subfolder, and turns on remote JMX on the model's JNDI
 * port. It adds the client libraries to the classpath and passes the directory, the first
 * deployment's file path and the HTTP port as program arguments. Any missing piece stops the run
 * with an ExecutionException before the parameters are returned.
 */
package com.intellij.javaee.cloudbees;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.JavaParameters;
import com.intellij.execution.configurations.ParametersList;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.run.configuration.JavaCommandLineStartupPolicy;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.JavaSdkType;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.util.PathsList;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

public class CBStartupPolicy implements JavaCommandLineStartupPolicy {
  public JavaParameters createCommandLine(final CommonModel model) throws ExecutionException {
    final JavaParameters params = new JavaParameters();
    final Project project = model.getProject();
    final Sdk jdk = ProjectRootManager.getInstance(project).getProjectSdk();
    // Both a missing SDK and a non-Java SDK are rejected, because the JavaParameters need a
    // runnable JDK.
    if (jdk == null || !(jdk.getSdkType() instanceof JavaSdkType)) {
      throw new ExecutionException("JDK isn't specified for the project");
    }
    params.setJdk(jdk);
    try {
      final File base = FileUtil.createTempDirectory("tomcat", "base");
      base.deleteOnExit();
      params.setWorkingDirectory(base);
      // mkdir returns false if the folder can't be made; the server is started against this base
      // directory, so a failure here stops the run.
      if (!new File(base, "webapps").mkdir()) {
        throw new ExecutionException("Can't create webapps directory");
      }
      params.setMainClass("com.staxnet.appserver.StaxSdkAppServer");
      final CBLocalModel serverModel = (CBLocalModel)model.getServerModel();
      final ParametersList vmParams = params.getVMParametersList();
      // An empty value yields a bare -Dcom.sun.management.jmxremote flag, which switches the agent
      // on; the next three lines set its port and turn off authentication and SSL.
      vmParams.defineProperty("com.sun.management.jmxremote", "");
      vmParams.defineProperty("com.sun.management.jmxremote.port", String.valueOf(serverModel.JNDI_PORT));
      vmParams.defineProperty("com.sun.management.jmxremote.authenticate", "false");
      vmParams.defineProperty("com.sun.management.jmxremote.ssl", "false");
      final PathsList classPath = params.getClassPath();
      for (File jar : CBClientLibraryManager.getInstance().getLibraries()) {
        classPath.add(jar);
      }
      final ParametersList programParams = params.getProgramParametersList();
      // The resulting program arguments read, for example, "-dir <base> -web <war path> -port
      // 8080" when HTTP_PORT_X is 8080.
      programParams.add("-dir");
      programParams.add(base.getAbsolutePath());
      programParams.add("-web");
      final Collection<? extends DeploymentModel> deploymentModels = model.getDeploymentModels();
      if (deploymentModels.isEmpty()) {
        throw new ExecutionException("No deployments specified");
      }
      // Only the first deployment the collection's iterator returns is passed to the server; any
      // others are ignored.
      final DeploymentModel deploymentModel = deploymentModels.iterator().next();
      final String deploymentPath = deploymentModel.getDeploymentSource().getFilePath();
      if (deploymentPath == null) {
        throw new ExecutionException("Can't acquire deployment path");
      }
      programParams.add(deploymentPath);
      programParams.add("-port");
      programParams.add(String.valueOf(serverModel.HTTP_PORT_X));
      return params;
    }
    catch (IOException e) {
      throw new ExecutionException("Can't configure temporary base directory", e);
    }
  }
}
