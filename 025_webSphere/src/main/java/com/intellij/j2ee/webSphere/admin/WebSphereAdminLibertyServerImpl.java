/*
 * Manages a WebSphere Liberty server: deployment status is read over JMX, while deploy and
 * undeploy edit application elements in the server's XML configuration through the config accessor
 * rather than calling the server. For a local server, doConnect reads the JMX URL from a file once
 * and caches it in myJmxUrl, which every connector command then returns as its connection address.
 * For a remote server, connecting reports success without opening anything. Deploy, undeploy and
 * status all key the application by the same sanitized deployment name, so the configuration
 * element id and the MBean name stay in step.
 */
package com.intellij.j2ee.webSphere.admin;

import com.intellij.j2ee.webSphere.configuration.WebSphereLibertyConfigAccessor;
import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.oss.admin.ModuleTypeWrapper;
import com.intellij.javaee.oss.admin.jmx.JavaeeJmxAdminServerBase;
import com.intellij.javaee.oss.admin.jmx.JmxAdminException;
import com.intellij.javaee.oss.util.AbstractConnectorCommand;
import com.intellij.javaee.oss.util.ConfigBase;
import com.intellij.javaee.oss.util.ModuleTypeUtil;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.io.FileUtil;

import java.io.File;
import java.io.IOException;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

import org.jdom.Element;
import org.jdom.JDOMException;

public class WebSphereAdminLibertyServerImpl extends JavaeeJmxAdminServerBase {
  private static final Logger LOG = Logger.getInstance("#" + WebSphereAdminLibertyServerImpl.class.getName());
  private final WebSphereLibertyConfigAccessor myConfigAccessor;
  /**
   * File whose whole content is taken as the JMX URL; it is read only for a local server.
   */
  private final File myJmxFile;
  private final boolean myLocalhost;

  /**
   * Cached JMX URL, null until the file has been read successfully; once set it is never reread,
   * so later changes to the file are not picked up.
   */
  private String myJmxUrl;

  public WebSphereAdminLibertyServerImpl(final WebSphereLibertyConfigAccessor configAccessor, final boolean localhost) {
    myJmxFile = configAccessor.getJmxFile();
    myConfigAccessor = configAccessor;
    myLocalhost = localhost;
  }


  @Override
  public boolean doConnect() {
    if (myLocalhost) {
      if (myJmxUrl == null) {
        // A missing file means no URL yet, so the connection is reported as failed without asking
        // the base class.
        if (!myJmxFile.exists()) {
          return false;
        }
        try {
          myJmxUrl = FileUtil.loadFile(myJmxFile);
        }
        catch (IOException e) {
          // A read failure is only logged at debug level and then reported as a failed connection,
          // leaving myJmxUrl null so the next attempt rereads the file.
          LOG.debug(e);
          return false;
        }
      }
      return super.doConnect();
    } else {
      // Remote servers get no JMX connection here; connecting always counts as successful.
      return true;
    }
  }

  @Override
  protected JmxAdminCommandBase<Boolean> createConnectCommand() {
    // The connect check makes no MBean call: reaching doExecute with a connection is enough to
    // count as connected.
    return new ConnectorCommandBase<Boolean>() {
      @Override
      protected Boolean doExecute(final MBeanServerConnection connection) throws JMException, IOException {
        return true;
      }
    };
  }

  @Override
  protected boolean isUndeploySyncNeeded() {
    // Sync after undeploy is requested only for local servers.
    return myLocalhost;
  }

  @Override
  protected boolean doDeploy(final DeploymentContext context) throws JmxAdminException {
    return new ApplicationConfigProcessor() {
      @Override
      protected void processApplication(final Element rootElement, Element applicationElement, final String id) {
        // With no existing element for this id, a new one is created with that id and appended to
        // the root, so deploying twice updates one element instead of adding a duplicate.
        if (applicationElement == null) {
          applicationElement = new Element("application");
          applicationElement.setAttribute("id", id);
          rootElement.addContent(applicationElement);
        }
        // The location is the absolute path of the deployment source, and the name is set equal to
        // the id.
        applicationElement.setAttribute("location", context.getSource().getAbsolutePath());
        applicationElement.setAttribute("name", id);
        ModuleTypeWrapper type = ModuleTypeUtil.getModuleType(context.getDeploymentModel());
        // When the module type cannot be resolved, the type attribute is left as it was, which
        // keeps any value from an earlier deploy.
        if (type != null) {
          applicationElement.setAttribute("type", type.getName());
        }
      }
    }.process(context);
  }

  @Override
  protected boolean doUndeploy(final DeploymentContext context) throws JmxAdminException {
    return new ApplicationConfigProcessor() {
      @Override
      protected void processApplication(final Element rootElement, final Element applicationElement, final String id) {
        // Undeploying an id with no element changes nothing and still reports success.
        if (applicationElement != null) {
          rootElement.removeContent(applicationElement);
        }
      }
    }.process(context);
  }

  @Override
  protected DeploymentStatus doGetDeploymentStatus(final DeploymentContext context) throws JmxAdminException {
    // NOT_DEPLOYED stays the answer when the MBean returns no State value.
    final Ref<DeploymentStatus> statusRef = new Ref<DeploymentStatus>(DeploymentStatus.NOT_DEPLOYED);
    new ConnectorCommandBase() {
      protected DeploymentStatus doExecute(final MBeanServerConnection connection) throws JMException, IOException {
        // The MBean name ends with the deployment id, the same value deploy writes as the
        // application id.
        ObjectName objectName = AbstractConnectorCommand.createObjectName("WebSphere:service=com.ibm.websphere.application.ApplicationMBean,name=" + getId(context));
        final String state = (String)AbstractConnectorCommand.getAttribute(connection, objectName, "State");
        if (state != null) {
          LOG.debug("state: " + state);
          // Mapping: "STARTED" gives DEPLOYED, "STARTING" gives ACTIVATING, and any other non-null
          // state, for example "STOPPED", gives FAILED.
          if ("STARTED".equals(state)) {
            statusRef.set(DeploymentStatus.DEPLOYED);
          } else if ("STARTING".equals(state)) {
            statusRef.set(DeploymentStatus.ACTIVATING);
          } else {
            statusRef.set(DeploymentStatus.FAILED);
          }
        }
        // The status travels back through statusRef; the command's own return value is not used.
        return null;
      }
    }.adminExecute();
    return statusRef.get();
  }

  /**
   * Reuses the full-profile naming, the sanitized presentable name of the deployment source.
   */
  private static String getId(final DeploymentContext context) {
    return WebSphereAdminServerImpl.getDeploymentName(context.getDeploymentModel());
  }

  /**
   * Connects by the URL from myJmxUrl only; host and port are not supported and throw if asked
   * for.
   */
  private abstract class ConnectorCommandBase<T> extends JmxAdminCommandBase<T> {
    private ConnectorCommandBase() {
      super(WebSphereAdminLibertyServerImpl.this);
    }

    protected String getJmxUrl() {
      return myJmxUrl;
    }

    protected String getHost() {
      throw new UnsupportedOperationException();
    }

    protected int getJmxPort() {
      throw new UnsupportedOperationException();
    }
  }

  /**
   * Runs one edit of the server configuration for a single application id and turns I/O and JDOM
   * parse errors into JmxAdminException.
   */
  private abstract class ApplicationConfigProcessor extends ConfigBase {
    public boolean process(final DeploymentContext context) throws JmxAdminException {
      final String id = getId(context);
      try {
        myConfigAccessor.new Processor() {
          @Override
          protected boolean doProcess(Element rootElement) {
            // Finds the application child whose id attribute equals the deployment id, or null
            // when there is none.
            final Element applicationElement = getChild(rootElement, "application", "id", id);
            processApplication(rootElement, applicationElement, id);
            // Returns true whatever processApplication did.
            return true;
          }
        }.process();
        // Success is reported on every path that throws no exception.
        return true;
      }
      catch (IOException e) {
        throw new JmxAdminException(e);
      }
      catch (JDOMException e) {
        throw new JmxAdminException(e);
      }
    }

    /**
     * Called with a null applicationElement when the configuration has no application with this
     * id.
     */
    protected abstract void processApplication(final Element rootElement, final Element applicationElement, final String id);
  }
}
