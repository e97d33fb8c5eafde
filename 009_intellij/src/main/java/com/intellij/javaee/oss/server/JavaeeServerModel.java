package com.intellij.javaee.oss.server;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.LogFileOptions;
import com.intellij.execution.configurations.PredefinedLogFile;
import com.intellij.execution.configurations.RuntimeConfigurationError;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.JavaeeBundle;
import com.intellij.javaee.oss.admin.JavaeeAdmin;
import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.run.configuration.ServerModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.DefaultJDOMExternalizer;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import org.jdom.Element;

import org.jetbrains.annotations.NotNull;

/**
 * Server part of a run configuration of an open-source integration: credentials, ports and the admin it connects
 * through.
 */
public abstract class JavaeeServerModel implements ServerModel, Cloneable {
  public String USERNAME = getDefaultUsername();
  public String PASSWORD = getDefaultPassword();
  private CommonModel myCommonModel;

  protected String getDefaultUsername() {
    return "";
  }

  protected String getDefaultPassword() {
    return "";
  }

  public CommonModel getCommonModel() {
    return myCommonModel;
  }

  public void setCommonModel(CommonModel commonModel) {
    myCommonModel = commonModel;
  }

  public boolean isLocal() {
    return myCommonModel.isLocal();
  }

  public String getServerHost() {
    return myCommonModel.getHost();
  }

  /** The server's HTTP port where its config names none. */
  public int getDefaultPort() {
    return 8080;
  }

  protected int getServerPort() {
    return getDefaultPort();
  }

  public int getLocalPort() {
    return myCommonModel.getPort();
  }

  public int getPingPort() {
    return getServerPort();
  }

  public boolean isTruncateLogFile() {
    return false;
  }

  public boolean isDetectableServerPort() {
    return false;
  }

  public boolean isDetectableLocalPort() {
    return false;
  }

  @NotNull
  public PredefinedLogFile[] getPredefinedLogFiles() {
    return new PredefinedLogFile[0];
  }

  public LogFileOptions getOptionsForPredefinedLogFile(PredefinedLogFile file) {
    return null;
  }

  protected String getLogFileId() {
    return null;
  }

  public void initProcessDebug(ProcessHandler handler) {
  }

  public boolean undeployBeforeDeploy(DeploymentModel deployment) {
    return false;
  }

  public void updateChangedFiles(Set<String> changedFilesPaths) {
  }

  public boolean isApplicationServerNeeded() {
    return true;
  }

  public void checkConfiguration() throws RuntimeConfigurationException {
  }

  protected abstract JavaeeAdmin createServerAdmin(JavaeeServerInstance serverInstance) throws Exception;

  /** The installation folder of the run configuration's server; null where it has none. */
  public String getHome() {
    JavaeePersistentData data = getServerData();
    return data == null ? null : data.HOME;
  }

  /** The version found in the server's installation; null where it has none. */
  public String getVersion() {
    JavaeePersistentData data = getServerData();
    return data == null ? null : data.VERSION;
  }

  private JavaeePersistentData getServerData() {
    ApplicationServer server = myCommonModel == null ? null : myCommonModel.getApplicationServer();
    return server != null && server.getPersistentData() instanceof JavaeePersistentData ? (JavaeePersistentData)server.getPersistentData() : null;
  }

  protected File getPathUnderHome(String path) {
    return new File(getHome(), path);
  }

  /** The server's libraries that the IDE's side needs; the integrations add theirs. */
  protected List<File> getLibraries() throws ExecutionException {
    return new ArrayList<File>();
  }

  /** The run configuration's VM arguments. */
  public String getVmArguments() {
    return myCommonModel instanceof CommonStrategy ? ((CommonStrategy)myCommonModel).getSettingsBean().COMMON_VM_ARGUMENTS : "";
  }

  /** The value of the system property the VM arguments set (-Dname=value); null where they set none. */
  public String getVmArgument(String name) {
    String value = null;
    for (String argument : getVmArguments().trim().split("\\s+")) {
      if (argument.startsWith("-D" + name + "=")) value = argument.substring(name.length() + 3);
    }
    return value;
  }

  /** The JRE the server's IDE-side processes run on: the project's SDK. */
  public Sdk getJre() {
    return ProjectRootManager.getInstance(myCommonModel.getProject()).getProjectSdk();
  }

  protected void checkHasJdk() throws RuntimeConfigurationError {
    if (getJre() == null) throw new RuntimeConfigurationError(JavaeeBundle.getText("JavaeeServerModel.error.no.jdk"));
  }

  protected void checkJdkAtLeast7() throws RuntimeConfigurationError {
    if (getJreMajor() < 7) throw new RuntimeConfigurationError(JavaeeBundle.getText("JavaeeServerModel.error.jdk.at.least", 7));
  }

  protected void checkJdkAtMost7() throws RuntimeConfigurationError {
    if (getJreMajor() > 7 && getJreMajor() != Integer.MAX_VALUE) {
      throw new RuntimeConfigurationError(JavaeeBundle.getText("JavaeeServerModel.error.jdk.at.most", 7));
    }
  }

  /** The JRE's Java version (1.7 and 7 are both 7); Integer.MAX_VALUE where it tells none. */
  private int getJreMajor() {
    String version = getJre() == null ? null : getJre().getVersionString();
    java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("(?:1\\.)?(\\d+)").matcher(version == null ? "" : version);
    return matcher.find() ? Integer.parseInt(matcher.group(1)) : Integer.MAX_VALUE;
  }

  /** The file's name without a .war extension: a web application's default context. */
  protected static String cutWarExtension(File file) {
    String name = file.getName();
    return name.endsWith(".war") ? name.substring(0, name.length() - 4) : name;
  }

  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  /** The model's public fields, as options. */
  public void readExternal(Element element) throws InvalidDataException {
    DefaultJDOMExternalizer.readExternal(this, element);
  }

  public void writeExternal(Element element) throws WriteExternalException {
    DefaultJDOMExternalizer.writeExternal(this, element);
  }
}
