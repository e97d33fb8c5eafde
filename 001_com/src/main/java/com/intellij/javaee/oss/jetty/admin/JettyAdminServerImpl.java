/*
 * Administers a Jetty server over JMX, leaving version-specific details to the JettyVersionHandler
 * given at construction. Deploy and undeploy go through the deployment method of the deployment
 * model, which falls back to the integration default. Undeploy and status lookups both run
 * DeployCommandBase. It turns the handler's web-app object names into MBean names, queries the
 * connection for matching instances and passes each one to processWebAppInstance. Undeploy stops
 * every match before the deployment method undeploys.
 */
package com.intellij.javaee.oss.jetty.admin;

import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.oss.admin.jmx.JavaeeJmxAdminServerBase;
import com.intellij.javaee.oss.admin.jmx.JmxAdminException;
import com.intellij.javaee.oss.jetty.server.JettyDeploymentMethod;
import com.intellij.javaee.oss.jetty.server.JettyDeploymentModel;
import com.intellij.javaee.oss.jetty.server.JettyIntegration;
import com.intellij.javaee.oss.jetty.server.JettyServerModel;
import com.intellij.javaee.oss.jetty.version.JettyVersionHandler;
import com.intellij.javaee.oss.util.AbstractConnectorCommand;
import com.intellij.openapi.util.Ref;

import java.io.IOException;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

import org.jetbrains.annotations.Nullable;

public class JettyAdminServerImpl extends JavaeeJmxAdminServerBase {
  private final JettyVersionHandler myVersionHandler;

  public JettyAdminServerImpl(JettyVersionHandler versionHandler) {
    myVersionHandler = versionHandler;
  }

  /**
   * The connect command reports whether the server is started, as the version handler judges it on
   * the live connection.
   */
  protected JmxAdminCommandBase<Boolean> createConnectCommand() {
    return new JmxAdminCommandBase<Boolean>(this) {
      protected Boolean doExecute(final MBeanServerConnection connection) throws JMException, IOException {
        return myVersionHandler.isStarted(connection);
      }
    };
  }

  /**
   * A model without an explicit method gets JettyIntegration.DEFAULT_DEPLOYMENT_METHOD, so callers
   * never receive null. The cast assumes the model's method is a JettyDeploymentMethod.
   */
  private static JettyDeploymentMethod getDeploymentMethod(final DeploymentModel deployment) {
    JettyDeploymentMethod result = (JettyDeploymentMethod)deployment.getDeploymentMethod();
    if (result == null) {
      result = JettyIntegration.DEFAULT_DEPLOYMENT_METHOD;
    }
    return result;
  }

  private static JettyServerModel getServerModel(final DeploymentModel deployment) {
    return (JettyServerModel)deployment.getServerModel();
  }

  protected boolean isUndeploySyncNeeded() {
    return false;
  }

  /**
   * IOException and RuntimeConfigurationException from the deployment method are wrapped in
   * JmxAdminException, so the base class sees one failure type. The boolean comes straight from
   * deploy.
   */
  protected boolean doDeploy(final DeploymentContext context) throws JmxAdminException {
    try {
      final DeploymentModel deployment = context.getDeploymentModel();
      return getDeploymentMethod(deployment).deploy(deployment, context.getSource(), getServerModel(deployment));
    }
    catch (IOException e) {
      throw new JmxAdminException(e);
    }
    catch (RuntimeConfigurationException e) {
      throw new JmxAdminException(e);
    }
  }

  /**
   * The JMX stop operation runs on every matching web-app MBean before the deployment method's
   * undeploy runs. Its result becomes the result of this method.
   */
  protected boolean doUndeploy(final DeploymentContext context) throws JmxAdminException {
    new DeployCommandBase(context) {
      protected void processWebAppInstance(MBeanServerConnection connection, final ObjectName objectName) throws JMException, IOException {
        AbstractConnectorCommand.invokeOperation(connection, objectName, "stop", new Object[0]);
      }
    }.adminExecute();
    final DeploymentModel deployment = context.getDeploymentModel();
    return getDeploymentMethod(deployment).undeploy(deployment, context.getSource(), getServerModel(deployment));
  }

  protected DeploymentStatus doGetDeploymentStatus(final DeploymentContext context) throws JmxAdminException {
    // The status starts as NOT_DEPLOYED, and any instance reporting another state overwrites it.
    // With no match the result stays NOT_DEPLOYED. With several matches the last state that is not
    // NOT_DEPLOYED wins; for example, DEPLOYED followed by NOT_DEPLOYED still yields DEPLOYED.
    final Ref<DeploymentStatus> statusRef = new Ref<DeploymentStatus>(DeploymentStatus.NOT_DEPLOYED);
    new DeployCommandBase(context) {
      protected void processWebAppInstance(final MBeanServerConnection connection, final ObjectName objectName)
        throws JMException, IOException {
        final DeploymentStatus state = myVersionHandler.getDeploymentStatus(connection, objectName);
        if (state != DeploymentStatus.NOT_DEPLOYED) {
          statusRef.set(state);
        }
      }
    }.adminExecute();
    return statusRef.get();
  }

  /**
   * This is an inner, non-static class so it can reach myVersionHandler, and the super call binds
   * the command to this server.
   */
  private abstract class DeployCommandBase extends JmxAdminCommandBase {
    private final DeploymentContext myContext;

    public DeployCommandBase(final DeploymentContext context) {
      super(JettyAdminServerImpl.this);
      myContext = context;
    }

    @Nullable
    protected Object doExecute(final MBeanServerConnection connection) throws JMException, IOException {
      final String[] objectNameTexts = myVersionHandler.getWebAppObjectNames((JettyDeploymentModel)myContext.getDeploymentModel(),
                                                                             myContext.getSource());
      for (String objectNameText : objectNameTexts) {
        final ObjectName webAppObjectName = AbstractConnectorCommand.createObjectName(objectNameText);
        // With a null query, every registered MBean matching the name or pattern is visited. A
        // name with no registered MBean causes no calls.
        for (ObjectName webAppInstanceName : connection.queryNames(webAppObjectName, null)) {
          processWebAppInstance(connection, webAppInstanceName);
        }
      }
      // Commands built on this class return no value; all their work happens in
      // processWebAppInstance.
      return null;
    }

    protected abstract void processWebAppInstance(MBeanServerConnection connection, ObjectName webAppObjectName)
      throws JMException, IOException;
  }
}
