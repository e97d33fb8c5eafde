/*
 * Gives shared version-handler behaviour on top of subclass hooks for class and package names. It
 * builds JMX object names and object-name patterns for the server, scanner, MBean container and
 * web apps. It reads boolean started/failed attributes to derive deployment status and server
 * liveness. Its default startup config registers a ContextDeployer lifecycle that watches the
 * deploy directory. writeStartupConfigFile ties these together by passing the subclass-chosen
 * writer, file name and server class to JettyConfigFileWriter.
 */
package com.intellij.javaee.oss.jetty.version;

import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.oss.jetty.model.JettyConfigArgElement;
import com.intellij.javaee.oss.jetty.model.JettyConfigCallElement;
import com.intellij.javaee.oss.jetty.model.JettyConfigNewElement;
import com.intellij.javaee.oss.jetty.model.JettyConfigRefElement;
import com.intellij.javaee.oss.jetty.model.JettyConfigSetElement;
import com.intellij.javaee.oss.jetty.model.JettyWebRootElement;
import com.intellij.javaee.oss.jetty.server.JettyConfigFileWriter;
import com.intellij.javaee.oss.jetty.server.JettyDeploymentModel;
import com.intellij.javaee.oss.util.AbstractConnectorCommand;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;

import java.io.File;
import java.io.IOException;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import org.jetbrains.annotations.Nullable;

public abstract class JettyVersionHandlerBase implements JettyVersionHandler {
  private static final Logger LOG = Logger.getInstance("#" + JettyVersionHandlerBase.class.getName());

  /**
   * A JMException, for example when the MBean is not registered, is logged at debug level and
   * counted as not started; IOException from the connection still propagates.
   */
  private static boolean isObjectStarted(MBeanServerConnection connection, ObjectName objectName) throws IOException {
    try {
      return (Boolean) AbstractConnectorCommand.getAttribute(connection, objectName, "started");
    }
    catch (JMException e) {
      LOG.debug(e);
      return false;
    }
  }

  /**
   * The extension is dropped, so shop.war becomes the name "shop".
   */
  protected String createWebAppObjectNameOfFile(final File webApp) {
    return createWebAppObjectName(FileUtil.getNameWithoutExtension(webApp));
  }

  /**
   * Builds a JMX pattern that matches any id. The name "shop" gives "<web app
   * class>:type=webappcontext,name=shop,id=*", while a null name leaves the attribute out so the
   * pattern matches every web-app context.
   */
  protected String createWebAppObjectName(final @Nullable String name) {
    StringBuilder result = new StringBuilder();
    result.append(getWebAppClassName());
    result.append(":type=webappcontext");
    if (name != null) {
      result.append(",");
      result.append(getWebAppClassAttributeName());
      result.append("=");
      result.append(name);
    }
    result.append(",id=*");

    return result.toString();
  }

  protected String getWebAppClassAttributeName() {
    return "name";
  }

  /**
   * Server, scanner and MBean-container names all assume the single instance with id=0.
   */
  protected ObjectName getServerObjectName() throws MalformedObjectNameException {
    return AbstractConnectorCommand.createObjectName(getServerClassName() + ":type=server,id=0");
  }

  private ObjectName getScannerObjectName() throws MalformedObjectNameException {
    return AbstractConnectorCommand.createObjectName(getUtilClassName() + ":type=scanner,id=0");
  }

  private ObjectName getJmxObjectName() throws MalformedObjectNameException {
    return AbstractConnectorCommand.createObjectName(getJmxClassName() + ":type=mbeancontainer,id=0");
  }

  /**
   * Default content adds an addLifeCycle call on the root with a New ContextDeployer. The
   * deployer's contexts property gets a Ref to "Contexts", its configurationDir gets the absolute
   * deploy path, and a scan interval is also set.
   */
  protected JettyConfigFileWriter getConfigFileWriter(final File contextDeployTempDir) {
    return new JettyConfigFileWriter() {
      protected void createContent(JettyWebRootElement rootElement) {
        JettyConfigCallElement callElement = rootElement.addCall();
        callElement.getName().setValue("addLifeCycle");
        JettyConfigArgElement argElement = callElement.addArg();

        JettyConfigNewElement newElement = setupNewElement(argElement, getContextDeployerPackageName() + ".ContextDeployer");
        JettyConfigSetElement setContextsElement = setupSetElement(newElement, "contexts");
        JettyConfigRefElement refElement = setContextsElement.addRef();
        refElement.getId().setValue("Contexts");

        JettyConfigSetElement setDirElement = setupSetElement(newElement, "configurationDir");
        setDirElement.setValue(contextDeployTempDir.getAbsolutePath());
        setupScanIntervalSetElement(newElement);
      }
   };
  }

  /**
   * The root element is typed as getServerClassName() + ".Server", and the file name comes from
   * getContextsConfigFilename, so subclasses change both by overriding the hooks.
   */
  public File writeStartupConfigFile(final Project project, final File configDir, final File deployDir) throws IOException {
    return getConfigFileWriter(deployDir)
      .writeConfigFile(project, this, getContextsConfigFilename(), getServerClassName() + ".Server", configDir, null);
  }

  /**
   * "started" is checked first, so a context reporting both started and failed is DEPLOYED.
   * Non-Boolean or null values count as false, and JMException propagates here, unlike in
   * isObjectStarted.
   */
  public DeploymentStatus getDeploymentStatus(final MBeanServerConnection connection, final ObjectName objectName)
    throws IOException, JMException {
    Object started = AbstractConnectorCommand.getAttribute(connection, objectName, "started");
    if (Boolean.TRUE.equals(started)) {
      return DeploymentStatus.DEPLOYED;
    }

    Object failed = AbstractConnectorCommand.getAttribute(connection, objectName, "failed");
    if (Boolean.TRUE.equals(failed)) {
      return DeploymentStatus.FAILED;
    }

    return DeploymentStatus.NOT_DEPLOYED;
  }

  /**
   * Evaluation short-circuits: once the server reports started, the scanner and MBean container
   * are not queried, and a missing MBean only counts as false.
   */
  public boolean isStarted(final MBeanServerConnection connection) throws IOException, JMException {
    return isObjectStarted(connection, getServerObjectName()) ||
           isObjectStarted(connection, getScannerObjectName()) ||
           isObjectStarted(connection, getJmxObjectName());
  }

  public String getHttpPortConfigFilePath() {
    return "etc/jetty.xml";
  }

  protected String getContextsConfigFilename() {
    return "contexts-config.xml";
  }

  /**
   * Wraps the single subclass-built name; overriding this lets a version return several candidate
   * patterns.
   */
  public String[] getWebAppObjectNames(JettyDeploymentModel deployment, File webApp) {
    return new String[] {getWebAppObjectName(deployment, webApp)};
  }

  protected abstract String getWebAppObjectName(JettyDeploymentModel deployment, File webApp);
  protected abstract String getContextDeployerPackageName();

  protected abstract String getServerClassName();
  protected abstract String getUtilClassName();
  protected abstract String getJmxClassName();
}
