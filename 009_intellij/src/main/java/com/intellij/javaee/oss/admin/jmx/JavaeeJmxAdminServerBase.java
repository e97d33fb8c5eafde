package com.intellij.javaee.oss.admin.jmx;

import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.oss.admin.JavaeeAdminDeployCallback;
import com.intellij.javaee.oss.admin.JavaeeAdminServerBase;
import com.intellij.javaee.oss.admin.JavaeeAdminStartCallback;
import com.intellij.javaee.oss.util.AbstractConnectorCommand;
import com.intellij.javaee.util.DeployStateChecker;
import com.intellij.javaee.util.ILogger;
import com.intellij.javaee.util.ServerInstancePoller;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import org.jetbrains.annotations.Nullable;

/**
 * <tt>JavaeeJmxAdminServerBase</tt> is base class for creating administration API using JMX mechanism.
 *
 * @see #createConnectCommand()
 * @see #doDeploy(com.intellij.javaee.oss.admin.jmx.JavaeeJmxAdminServerBase.DeploymentContext)
 * @see #doUndeploy(com.intellij.javaee.oss.admin.jmx.JavaeeJmxAdminServerBase.DeploymentContext)
 * @see #doGetDeploymentStatus(com.intellij.javaee.oss.admin.jmx.JavaeeJmxAdminServerBase.DeploymentContext)
 */
public abstract class JavaeeJmxAdminServerBase extends JavaeeAdminServerBase {
  private ServerInstancePoller myPoller = new ServerInstancePoller();
  private ILogger myLogger;

  protected boolean isUseJmx() {
    return true;
  }

  public void start(final String host, final int port, final String username, final String password,
                    final JavaeeAdminStartCallback callback) throws Exception {

    super.start(host, port, username, password, callback);
    // Error handling in every JmxOperation writes to this logger, so it is set as soon as the base
    // start returns.
    myLogger = callback.getLogger();

    if (isUseJmx()) {
      // The poller is notified only when JMX is used; shutdown applies the same check.
      myPoller.onInstanceStart();
    }
  }

  /**
   * {@inheritDoc}
   */
  public void shutdown() {
    if (isUseJmx()) {
      if (myPoller != null) myPoller.onInstanceShutdown();
    }
  }

  /**
   * {@inheritDoc}
   */
  public boolean doConnect() {
    Boolean result = new JmxOperation() {
      @Nullable
      protected Boolean doPerform() throws JmxAdminException {
        return createConnectCommand().adminExecute();
      }
    }.perform();
    // A null or false result, or a caught JMX failure, counts as not connected.
    return Boolean.TRUE.equals(result);
  }

  /**
   * {@inheritDoc}
   */
  public void doDisconnect() {
  }

  public void startDeploy(final DeploymentModel deployment, final File source, final JavaeeAdminDeployCallback callback) {
    DeploymentContextImpl deployContext = new DeploymentContextImpl(deployment, source, callback);
    // With sync undeploy, an existing deployment is removed before the new one starts.
    if (isUndeploySyncNeeded())
      doStartDeployWithUndeploy(deployContext);
    else
      doStartDeploy(deployContext);
  }

  /**
   * Undeploys the artifact first (unless it is not deployed) and starts the deployment afterwards.
   * @see #isUndeploySyncNeeded() 
   */
  private void doStartDeployWithUndeploy(final DeploymentContextImpl context) {
    // This context exists only to catch the undeploy outcome: any reported status other than
    // FAILED, including NOT_DEPLOYED and UNKNOWN, starts the real deployment with the original
    // context.
    final DeploymentContextImpl undeployContext = new DeploymentContextImpl(context.getDeploymentModel(), context.getSource(), null) {
      public void setDeploymentStatus(final DeploymentStatus deploymentStatus) {
            if (deploymentStatus == DeploymentStatus.FAILED)
              super.setDeploymentStatus(deploymentStatus);
            else
              doStartDeploy(context);
          }
    };

    new DeploymentModelOperation(undeployContext) {
      protected Boolean doPerform() throws JmxAdminException  {
        final DeploymentStatus deploymentStatus = doGetDeploymentStatus(undeployContext);
        // An artifact that is not deployed skips the undeploy step; reporting NOT_DEPLOYED through
        // the overridden context goes straight on to deployment.
        if (deploymentStatus  == DeploymentStatus.NOT_DEPLOYED) {
          doSetDeploymentStatus(DeploymentStatus.NOT_DEPLOYED);
        } else
          doStartUndeploy(undeployContext);
        return null;
      }
    }.perform();
  }

  private void doStartDeploy(final DeploymentContextImpl context) {
    new DeploymentModelOperation(context) {
      protected boolean isFailOnError() {
        return true;
      }

      @Nullable
      protected Boolean doPerform() throws JmxAdminException {
        if (doDeploy(context)) {
          // The poller keeps this checker until the server reports DEPLOYED or FAILED; any other
          // status returns null and polling goes on.
          myPoller.putDeployStateChecker(new DeployStateCheckerBase() {
            protected DeploymentStatus doCheck(final DeploymentStatus deploymentStatus) {
              return (deploymentStatus == DeploymentStatus.DEPLOYED || deploymentStatus == DeploymentStatus.FAILED) ? deploymentStatus : null;
            }
          });
        } else
          doSetDeploymentStatus(DeploymentStatus.FAILED);

        return null;
      }
    }.perform();
  }

  public void startUndeploy(final DeploymentModel deployment, final File source, final JavaeeAdminDeployCallback callback) {
    DeploymentContextImpl context = new DeploymentContextImpl(deployment, source, callback);
    // DEACTIVATING is reported before the undeploy request goes out.
    context.setDeploymentStatus(DeploymentStatus.DEACTIVATING);
    doStartUndeploy(context);
  }

  private void doStartUndeploy(final DeploymentContextImpl context) {
    new DeploymentModelOperation(context) {
      protected Boolean doPerform() throws JmxAdminException {
        // Drops any checker still polling this model, such as an unfinished deploy, so it cannot
        // later overwrite the undeploy result.
        myPoller.removeDeployStateChecker(context.getDeploymentModel());

        if (doUndeploy(context)) {
          // With sync undeploy the poller waits until the artifact is no longer DEPLOYED;
          // NOT_DEPLOYED passes through and every other status becomes UNKNOWN.
          if (isUndeploySyncNeeded()) {
            myPoller.putDeployStateChecker(new DeployStateCheckerBase() {
              protected DeploymentStatus doCheck(final DeploymentStatus deploymentStatus) {
                    return deploymentStatus == DeploymentStatus.DEPLOYED ? null : checkStatus(deploymentStatus);
                  }
            });
          } else {
            // Without sync undeploy the status is read once, right away, and anything but
            // NOT_DEPLOYED is reported as UNKNOWN.
            doSetDeploymentStatus(checkStatus(doGetDeploymentStatus(context)));
          }
        } else doSetDeploymentStatus(DeploymentStatus.UNKNOWN);

        return null;
      }

      // Maps every status except NOT_DEPLOYED to UNKNOWN, for example FAILED becomes UNKNOWN.
      private DeploymentStatus checkStatus(final DeploymentStatus status) {
        return status == DeploymentStatus.NOT_DEPLOYED ? DeploymentStatus.NOT_DEPLOYED : DeploymentStatus.UNKNOWN;
      }
    }.perform();
  }

  public void startUpdateDeploymentStatus(final DeploymentModel deployment, final File source, final JavaeeAdminDeployCallback callback) {
    DeploymentContextImpl context = new DeploymentContextImpl(deployment, source, callback);
    new DeploymentModelOperation(context) {
      protected Boolean doPerform() throws JmxAdminException {
        DeploymentStatus deploymentStatus = doGetDeploymentStatus(context);
        // Only DEPLOYED is passed on; FAILED, UNKNOWN and every other status are reported as
        // NOT_DEPLOYED.
        doSetDeploymentStatus(deploymentStatus == DeploymentStatus.DEPLOYED ? DeploymentStatus.DEPLOYED : DeploymentStatus.NOT_DEPLOYED);
        return null;
      }
    }.perform();
  }


  /**
   * Creats command to check connection to server
   */
  protected abstract JmxAdminCommandBase<Boolean> createConnectCommand();

  /**
   * Indicates whether we need to do undeploy on server before deploy.
   *
   * @return true if sync undeploy needed, false if not
   */
  protected abstract boolean isUndeploySyncNeeded();

  /**
   * Deploy artifacts
   *
   * @param deploymentContext artifact deployment context
   * @return true if deployment operation initiated succesfully, false otherwise
   * @throws JmxAdminException if connect error occured
   */
  protected abstract boolean doDeploy(final DeploymentContext deploymentContext) throws JmxAdminException;

  /**
   * Undeploy artifacts
   *
   * @param deploymentContext artifact deployment context
   * @return true if deployment operation initiated succesfully, false otherwise
   * @throws JmxAdminException if connect error occured
   */
  protected abstract boolean doUndeploy(final DeploymentContext deploymentContext) throws JmxAdminException;

  /**
   * Return status of artifacts
   *
   * @param deploymentContext artifact deployment context
   * @return artifact deployment status
   * @throws JmxAdminException if connect error occured
   */
  protected abstract DeploymentStatus doGetDeploymentStatus(final DeploymentContext deploymentContext) throws JmxAdminException;

  /**
   * <tt>JmxAdminCommandBase</tt> is base class for commands with implemented logic common for all commands.
   *
   * @param <T> result type
   */
  protected abstract class JmxAdminCommandBase<T> extends AbstractConnectorCommand<T> {
    protected JmxAdminCommandBase() {
    }

    /** A command of the given admin server, which is the one it is made in. */
    protected JmxAdminCommandBase(JavaeeJmxAdminServerBase server) {
    }

    protected String getHost() {
      return JavaeeJmxAdminServerBase.this.getHost();
    }

    protected int getJmxPort() {
      return JavaeeJmxAdminServerBase.this.getPort();
    }

    @Nullable
    public final T adminExecute() throws JmxAdminException {
      // Wraps timeout and execution failures so that JmxOperation.perform can catch them and
      // report a status.
      try {
        return execute();
      } catch (TimeoutException err) {
        throw new JmxAdminException(err);
      } catch (ExecutionException err) {
        throw new JmxAdminException(err);
      }
    }

    protected ILogger getLogger() {
      return myLogger;
    }
  }

  private abstract class JmxOperation {
    @Nullable
    public Boolean perform() {
      try {
        return doPerform();
      } catch (JmxAdminException err) {
        onError(err);
        // A JMX failure yields false, while the deployment operations return null on success.
        return false;
      }
    }

    protected boolean isFailOnError() {
      return false;
    }

    @Nullable
    protected abstract Boolean doPerform() throws JmxAdminException;

    /**
     * Deploy failures are logged as errors; failures of other operations are logged only at debug
     * level.
     */
    protected void onError(JmxAdminException err) {
      if (isFailOnError())
        myLogger.errorEx(err);
      else
        myLogger.debugEx(err);
    }
  }

  /**
   * This class implements core deployment operations logic, common for all servers
   * Here we track current deployment state.
   * It can be changed by some synchronous operation as well as be checked by intrested party - {@link ServerInstancePoller}.
   * If some error occured during deployment, then we catch JmxAdminException in {@link #perform()} method, log it and change
   * deployment status via {@link #doSetDeploymentStatus(DeploymentStatus)}
   */
  private abstract class DeploymentModelOperation extends JmxOperation {
    private DeploymentContextImpl myDeploymentContext;

    public DeploymentModelOperation(DeploymentContextImpl deploymentContext) {
      myDeploymentContext = deploymentContext;
    }

    protected final DeploymentModel getDeploymentModel() {
      return myDeploymentContext.getDeploymentModel();
    }

    protected void doSetDeploymentStatus(DeploymentStatus deploymentStatus) {
      myDeploymentContext.setDeploymentStatus(deploymentStatus);
    }

    protected void onError(final JmxAdminException err) {
      super.onError(err);
      // A failed deploy is reported as FAILED; a failure in any other operation only marks the
      // status UNKNOWN.
      doSetDeploymentStatus(isFailOnError() ? DeploymentStatus.FAILED : DeploymentStatus.UNKNOWN);
    }

    protected abstract class DeployStateCheckerBase implements DeployStateChecker {
      public DeploymentModel getDeploymentModel() {
        return DeploymentModelOperation.this.myDeploymentContext.getDeploymentModel();
      }

      /**
       * Returning true tells the poller to stop: either a final status was set or an error was
       * handled, which also sets a status.
       */
      public boolean check() {
        try {
          DeploymentStatus statusGet = doGetDeploymentStatus(DeploymentModelOperation.this.myDeploymentContext);
          DeploymentStatus statusSet = doCheck(statusGet);
          if (statusSet == null) return false;
          else
            DeploymentModelOperation.this.doSetDeploymentStatus(statusSet);
        } catch (JmxAdminException err) {
          DeploymentModelOperation.this.onError(err);
        }
        return true;
      }


      /**
       * Override for your statuses check logic
       *
       * @param status        gained deployment status
       * @return null if checking should continue, or determined deployment status if checking can be stopped
       */
      @Nullable
      protected abstract DeploymentStatus doCheck(final DeploymentStatus status);

    }
  }

  protected interface DeploymentContext {
    DeploymentModel getDeploymentModel();

    File getSource();
  }

  /**
   * Statuses set here go to the callback together with the deployment model.
   */
  private static class DeploymentContextImpl implements DeploymentContext {
    private final DeploymentModel myDeploymentModel;
    private final File mySource;
    private final JavaeeAdminDeployCallback myCallback;

    public DeploymentContextImpl(final DeploymentModel deploymentModel, final File source, final JavaeeAdminDeployCallback callback) {
      myDeploymentModel = deploymentModel;
      mySource = source;
      myCallback = callback;
    }

    public void setDeploymentStatus(DeploymentStatus deploymentStatus) {
      myCallback.setDeploymentStatus(myDeploymentModel, deploymentStatus);
    }

    public DeploymentModel getDeploymentModel() {
      return myDeploymentModel;
    }

    public File getSource() {
      return mySource;
    }
  }
}
