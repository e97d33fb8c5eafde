/*
 * Runs a Full profile on the local machine from a WebSphereServerConfiguration resolved from the
 * profile directory. HTTP and SOAP ports, the log file, the startup executable and the admin
 * parameters all come from that configuration and its profile, node and cell. Shutdown runs the
 * profile's shutdown script for the server, adding credentials when the model has them. Before the
 * admin connection is built, the profile's properties are copied into JVM system properties.
 * updateChangedFiles copies changed output files of exploded artifacts straight into the
 * application directory under the profile's installedApps folder.
 */
package com.intellij.j2ee.webSphere.runDebug.configuration;

import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.j2ee.webSphere.admin.WebSphereAdminServerImpl;
import com.intellij.j2ee.webSphere.admin.WebSphereAdminServerParameters;
import com.intellij.j2ee.webSphere.configuration.WebSphereServerConfiguration;
import com.intellij.j2ee.webSphere.configuration.WebSphereVersion;
import com.intellij.javaee.artifact.JavaeeArtifactUtil;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.admin.JavaeeAdmin;
import com.intellij.javaee.oss.server.JavaeeParameters;
import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.run.localRun.ExecutableObject;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.packaging.artifacts.Artifact;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WebSphereFullLocalHandler extends WebSphereFullHandler {
  private static final Logger LOG = Logger.getInstance("#" + WebSphereFullLocalHandler.class.getName());

  private final WebSphereServerConfiguration myConfiguration;

  public WebSphereFullLocalHandler(WebSphereModel serverModel, WebSphereVersion version, WebSphereServerConfiguration configuration) {
    super(serverModel, version);
    myConfiguration = configuration;
  }

  @Override
  public int getLocalHttpPort() {
    return myConfiguration.getHttpPort();
  }

  @Override
  public int getServerPort() {
    return myConfiguration.getSOAPPort();
  }

  /**
   * Returns null instead of a path while the SystemOut log file does not exist yet, for example
   * before the server has first written it.
   */
  @Override
  public String getLogFilePath() {
    File logFile = myConfiguration.getSystemOutLogFile();
    return logFile.exists() ? logFile.getAbsolutePath() : null;
  }

  @Override
  public ExecutableObject createStartupExecutable() {
    return new WebSphereStartupExecutable(myConfiguration);
  }

  /**
   * Adds, in order: the shutdown script, the server name and then both credential pairs. The
   * -username and -password pairs are added only when both the user name and the password are
   * non-empty. If either is empty, neither pair is added.
   */
  @Override
  public void getShutdownParameters(JavaeeParameters params, boolean isDebugMode) {
    params.add(myConfiguration.getProfile().getShutdownScriptFile());
    params.add(myConfiguration.getServerName());
    final WebSphereModel model = getServerModel();
    if (!StringUtil.isEmpty(model.USERNAME) && !StringUtil.isEmpty(model.PASSWORD)) {
      params.add("-username");
      params.add(model.USERNAME);
      params.add("-password");
      params.add(model.PASSWORD);
    }
  }

  /**
   * beforeConnecting must run before super.createServerAdmin, so the system properties are already
   * set when the admin client and its agent are created.
   */
  @Override
  public JavaeeAdmin createServerAdmin(final JavaeeServerInstance serverInstance) throws Exception {
    beforeConnecting();
    return super.createServerAdmin(serverInstance);
  }

  /**
   * Copies every profile property into System properties. This changes global JVM state, and the
   * values stay for the rest of the process, overwriting any existing keys with the same names.
   */
  private void beforeConnecting() {
    final Map<String,String> map = myConfiguration.getProfile().getProperties();
    for (Map.Entry<String, String> entry : map.entrySet()) {
      System.setProperty(entry.getKey(),entry.getValue());
    }
  }

  @Override
  protected WebSphereAdminServerParameters getAdminServerParameters() throws RuntimeConfigurationException {
    // All values are read lazily from the local configuration on each call. Security comes from
    // the cell, and the client trust and key files come from the profile. The two store passwords
    // are constants rather than model fields, and the EAR is not uploaded because the server
    // shares this file system.
    return new WebSphereAdminServerParameters() {
      @Override
      public boolean isSecured() {
        return myConfiguration.getNode().getCell().isSecurityEnabled();
      }

      @Override
      public String getTrustStorePath() {
        return myConfiguration.getProfile().getClientTrustFile().getAbsolutePath();
      }

      @Override
      public String getTrustStorePassword() {
        return "WebAS";
      }

      @Override
      public String getKeyStorePath() {
        return myConfiguration.getProfile().getClientKeyFile().getAbsolutePath();
      }

      @Override
      public String getKeyStorePassword() {
        return "WebAS";
      }

      @Override
      public String getCellName() {
        return myConfiguration.getNode().getCell().getCellName();
      }

      @Override
      public String getNodeName() {
        return myConfiguration.getNode().getNodeName();
      }

      @Override
      public String getServerName() {
        return myConfiguration.getServerName();
      }

      @Override
      public boolean isUploadEARBeforeDeploy() {
        return false;
      }
    };
  }

  @Override
  protected boolean isDeploymentSupported() {
    return true;
  }

  /**
   * Only exploded artifacts that have an output path and a deployment model are handled. Packed
   * archives would need repackaging, so they are skipped.
   */
  @Override
  public void updateChangedFiles(final Set<String> changedFiles) {
    LOG.debug("Updating changed files: " + changedFiles.size());

    CommonModel commonModel = getServerModel().getCommonModel();
    List<Artifact> artifactList = commonModel.getDeployedArtifacts();
    for (Artifact artifact : artifactList) {
      String outputPath = artifact.getOutputPath();
      if (JavaeeArtifactUtil.getInstance().isArchive(artifact.getArtifactType()) || outputPath == null) {
        continue;
      }

      DeploymentModel deploymentModel = commonModel.getDeploymentModel(artifact);
      if (deploymentModel == null) {
        continue;
      }

      File appDirectory;
      WebSphereServerConfiguration serverConfiguration = myConfiguration;
      String cellName = serverConfiguration.getNode().getCell().getCellName();
      // Application directory layout: <profile>/installedApps/<cell>/<deployment name>. If that is
      // missing, <deployment name>.ear is tried, e.g. installedApps/myCell/app then
      // installedApps/myCell/app.ear.
      File installedAppsDir = new File(serverConfiguration.getProfile().getLocation().getAbsolutePath() + File.separator + "installedApps" + File.separator + cellName);
      String appName = WebSphereAdminServerImpl.getDeploymentName(deploymentModel);
      appDirectory = new File(installedAppsDir, appName);
      if (!appDirectory.exists()) {
        appDirectory = new File(installedAppsDir, appName + ".ear");
      }
      // A missing directory or a plain file is logged at info level and that artifact is skipped.
      // This is not reported as an error.
      if (!appDirectory.exists()) {
        LOG.info("cannot update '" + artifact.getName() + ": " + appDirectory.getAbsolutePath() + " doesn't exist");
        continue;
      }

      if (!appDirectory.isDirectory()) {
        LOG.info("cannot update '" + artifact.getName() + ": " + appDirectory.getAbsolutePath() + " is not a directory");
        continue;
      }

      LOG.debug("updating '" + artifact.getName() + "' artifact in '" + appDirectory.getAbsolutePath() + "'...");
      String artifactOutputPath = FileUtil.toSystemDependentName(outputPath);
      try {
        // Example: output /out/app and changed file /out/app/WEB-INF/A.class give the relative
        // path WEB-INF/A.class, which is copied into <appDir>/WEB-INF/A.class. Files outside the
        // output path are ignored for this artifact.
        for (String changedFile : changedFiles) {
          if (FileUtil.startsWith(changedFile, artifactOutputPath)) {
            String relativePath = FileUtil.getRelativePath(artifactOutputPath, changedFile, File.separatorChar);
            FileUtil.copy(new File(changedFile), new File(appDirectory.getAbsolutePath() + File.separator + relativePath));
            LOG.debug(changedFile + " updated");
          }
        }
      }
      catch (IOException e) {
        LOG.info(e);
      }
    }
  }
}
