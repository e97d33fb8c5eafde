package com.intellij.j2ee.webSphere.runDebug.configuration;

import com.intellij.execution.configurations.RuntimeConfigurationError;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.j2ee.webSphere.WebSphereBundle;
import com.intellij.j2ee.webSphere.configuration.WebSphereLibertyConfigAccessor;
import com.intellij.j2ee.webSphere.configuration.WebSphereVersion;
import com.intellij.j2ee.webSphere.configuration.WebSphereVersionUtil;
import com.intellij.javaee.oss.admin.JavaeeAdmin;
import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.javaee.oss.server.JavaeeServerModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * A WebSphere run configuration's server: a Full profile server (its profile, cell, node and server, reached at its
 * SOAP port) or a Liberty server (by name); the profile handler of the chosen server's version does the work.
 */
public abstract class WebSphereModel extends JavaeeServerModel {
  public String PROFILE_PATH = "";
  public String CELL_NAME = "";
  public String NODE_NAME = "";
  public String SERVER_NAME = "server1";
  public int SOAP_PORT = 8880;
  public boolean SECURED = false;
  public String CLIENT_TRUST_FILE_PATH = "";
  public String CLIENT_TRUST_PASSWORD = "";
  public String CLIENT_KEY_FILE_PATH = "";
  public String CLIENT_KEY_PASSWORD = "";

  public int getDefaultPort() {
    return 9080;
  }

  /** The handler of the chosen server's profile; its configuration was checked before the run, so a failure is a fault. */
  public WebSphereProfileHandler getProfileHandler() {
    try {
      return createProfileHandler();
    }
    catch (RuntimeConfigurationException e) {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  WebSphereProfileHandler createProfileHandler() throws RuntimeConfigurationException {
    WebSphereVersion version = WebSphereVersionUtil.createVersion(getCommonModel().getApplicationServer());
    if (version == null) throw new RuntimeConfigurationError(WebSphereBundle.message("websphere.error.no.server"));
    return version.isLibertyProfile() ? createLibertyHandler() : createFullHandler(version);
  }

  protected abstract WebSphereFullHandler createFullHandler(WebSphereVersion version) throws RuntimeConfigurationException;

  public abstract WebSphereLibertyHandler createLibertyHandler() throws RuntimeConfigurationException;

  public WebSphereLibertyConfigAccessor getLibertyConfigAccessor() {
    return new WebSphereLibertyConfigAccessor(getHome(), SERVER_NAME);
  }

  public void checkConfiguration() throws RuntimeConfigurationException {
    createProfileHandler().checkConfiguration();
  }

  protected JavaeeAdmin createServerAdmin(JavaeeServerInstance serverInstance) throws Exception {
    return getProfileHandler().createServerAdmin(serverInstance);
  }

  protected int getServerPort() {
    return getProfileHandler().getServerPort();
  }

  public int getLocalPort() {
    return getProfileHandler().getLocalHttpPort();
  }

  public void updateChangedFiles(Set<String> changedFilesPaths) {
    getProfileHandler().updateChangedFiles(changedFilesPaths);
  }

  /** The admin client jars of the server (runtimes/*.jar), which its agent runs with. */
  protected List<File> getLibraries() {
    File[] jars = getPathUnderHome("runtimes").listFiles((dir, name) -> name.endsWith(".jar"));
    return jars == null ? new ArrayList<File>() : new ArrayList<File>(Arrays.asList(jars));
  }

  protected File getPathUnderHome(String path) {
    return super.getPathUnderHome(path);
  }
}
