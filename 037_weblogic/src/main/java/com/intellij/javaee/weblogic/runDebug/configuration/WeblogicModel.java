package com.intellij.javaee.weblogic.runDebug.configuration;

import com.intellij.execution.ExecutionException;
import com.intellij.javaee.oss.admin.JavaeeAdmin;
import com.intellij.javaee.oss.agent.ContextThreadAgentProxyFactory;
import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.javaee.oss.server.JavaeeServerModel;
import com.intellij.javaee.oss.util.Version;
import com.intellij.javaee.weblogic.admin.WebLogic9AdminServer;
import com.intellij.javaee.weblogic.agent.WebLogicTargetType;
import com.intellij.javaee.weblogic.beaInstallation.BeaVersion;
import com.intellij.javaee.weblogic.beaInstallation.WeblogicInstallationWrapper;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;

import java.io.File;
import java.util.List;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

/**
 * A WebLogic run configuration's server: the domain (its folder for a local server), the server or cluster deployed
 * to, and the admin server, reached on the configuration's host and port. Its admin runs the WebLogic 9 agent here,
 * in a class loader over the server's libraries.
 */
public class WeblogicModel extends JavaeeServerModel {
  @NonNls private static final String TARGET_TYPE_OPTION = "TARGET_TYPE";

  public String DOMAIN_PATH = "";
  public String DOMAIN_NAME = "";
  public String SERVER_NAME = "AdminServer";
  public String CLUSTER_NAME = "";
  public WebLogicTargetType TARGET_TYPE = WebLogicTargetType.TYPE_SERVER;
  public boolean TEST_DOMAIN_ONLY = false;

  protected String getDefaultUsername() {
    return "weblogic";
  }

  public int getDefaultPort() {
    return 7001;
  }

  public String getAdminServerHost() {
    return getServerHost();
  }

  /** The admin server listens on the configuration's port. */
  public int getAdminServerPort() {
    return getLocalPort();
  }

  protected int getServerPort() {
    return getAdminServerPort();
  }

  public Version getParsedVersion() {
    return new Version(getVersion());
  }

  /** Whether only the domain is looked up on connecting, not the server or cluster. */
  public boolean isTestDomainOnly() {
    return TEST_DOMAIN_ONLY;
  }

  /** The release of the server's BEA home the server settings chose; null where there is none. */
  @Nullable
  public BeaVersion getBeaVersion() {
    return getHome() == null ? null : new WeblogicInstallationWrapper(getHome()).getVersionByName(getVersion());
  }

  protected List<File> getLibraries() throws ExecutionException {
    List<File> libraries = super.getLibraries();
    BeaVersion version = getBeaVersion();
    if (version != null) libraries.add(version.getLibDir());
    return libraries;
  }

  protected JavaeeAdmin createServerAdmin(JavaeeServerInstance serverInstance) throws Exception {
    return new WebLogic9AdminServer(new ContextThreadAgentProxyFactory(getClass().getClassLoader()), getLibraries(), this, isLocal());
  }

  public void readExternal(Element element) throws InvalidDataException {
    super.readExternal(element);
    for (Object o : element.getChildren("option")) {
      Element option = (Element)o;
      if (TARGET_TYPE_OPTION.equals(option.getAttributeValue("name"))) TARGET_TYPE = WebLogicTargetType.getInstance(option.getAttributeValue("value"));
    }
  }

  public void writeExternal(Element element) throws WriteExternalException {
    super.writeExternal(element);
    for (Object o : element.getChildren("option")) {
      Element option = (Element)o;
      if (TARGET_TYPE_OPTION.equals(option.getAttributeValue("name"))) option.setAttribute("value", TARGET_TYPE.getValue());
    }
  }
}
