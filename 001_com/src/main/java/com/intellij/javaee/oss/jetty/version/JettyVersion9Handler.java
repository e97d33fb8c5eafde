/*
 * Gives a version handler variant whose generated startup config adds a web-app provider to the
 * DeploymentManager, watching the deploy directory, instead of a ContextDeployer lifecycle.
 * Deployment and server state are read from a single string "state" attribute rather than from
 * boolean attributes. It also supplies its own HTTP port config path, contexts file name, deployer
 * package, object-name attribute key and DTD system id.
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
import com.intellij.javaee.oss.util.AbstractConnectorCommand;

import java.io.File;
import java.io.IOException;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

public class JettyVersion9Handler extends JettyVersion741Handler {

  protected JettyConfigFileWriter getConfigFileWriter(final File contextDeployTempDir) {
    return new JettyConfigFileWriter() {
      // The generated root carries id Server and holds a Ref to DeploymentManager. That Ref calls
      // addAppProvider with one Arg: a New provider whose monitoredDirName is the absolute deploy
      // path, plus a scan-interval setting.
      protected void createContent(JettyWebRootElement rootElement) {
        rootElement.getId().setValue("Server");

        final JettyConfigRefElement refElement = rootElement.addRef();
        refElement.getId().setValue("DeploymentManager");
        JettyConfigCallElement callElement = refElement.addCall();
        callElement.getName().setValue("addAppProvider");
        JettyConfigArgElement argElement = callElement.addArg();

        // The provider class name is composed from the package hook, giving
        // "org.eclipse.jetty.deploy.providers.WebAppProvider".
        JettyConfigNewElement newElement = setupNewElement(argElement, getContextDeployerPackageName() + ".WebAppProvider");
        JettyConfigSetElement setDirElement = setupSetElement(newElement, "monitoredDirName");
        setDirElement.setValue(contextDeployTempDir.getAbsolutePath());
        setupScanIntervalSetElement(newElement);
      }
    };
  }

  public DeploymentStatus getDeploymentStatus(final MBeanServerConnection connection, ObjectName objectName)
          throws IOException, JMException {
    // Matching ignores case, so "STARTED" counts as deployed. A null state, or any other value
    // such as "stopping", falls through to FAILED because equalsIgnoreCase returns false for it.
    String stateDescription = (String)AbstractConnectorCommand.getAttribute(connection, objectName, "state");
    if ("started".equalsIgnoreCase(stateDescription)) {
      return DeploymentStatus.DEPLOYED;
    }
    if ("stopped".equalsIgnoreCase(stateDescription)) {
      return DeploymentStatus.NOT_DEPLOYED;
    }
    if ("starting".equalsIgnoreCase(stateDescription)) {
      return DeploymentStatus.ACTIVATING;
    }
    return DeploymentStatus.FAILED;
  }

  public boolean isStarted(final MBeanServerConnection connection) throws IOException, JMException {
    // Only the server object is queried here, and only a "started" state counts as running.
    final String stateDescription = (String)AbstractConnectorCommand.getAttribute(connection, getServerObjectName(), "state");
    return "started".equalsIgnoreCase(stateDescription);
  }

  public String getHttpPortConfigFilePath() {
    return "etc/jetty-http.xml";
  }

  protected String getContextsConfigFilename() {
    return "jetty-contexts.xml";
  }

  protected String getContextDeployerPackageName() {
    return "org.eclipse.jetty.deploy.providers";
  }

  /**
   * This replaces the "name" key in web-app object-name patterns, so a file shop.war yields "<web
   * app class>:type=webappcontext,context=shop,id=*".
   */
  protected String getWebAppClassAttributeName() {
    return "context";
  }

  public String getConfigDocTypeSystemId() {
    return "http://www.eclipse.org/jetty/configure_9_0.dtd";
  }
}
