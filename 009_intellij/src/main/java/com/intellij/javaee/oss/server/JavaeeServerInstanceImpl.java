/*
 * Connects a run configuration to a Java EE server through a JavaeeAdmin that prepare creates, and
 * carries out deploy, undeploy and status refresh through it. Problems the admin logs while
 * connecting are gathered in a ConnectLogger. Local runs show them as a notification, and remote
 * runs get them as an ExecutionException from connect. Deployment actions run only while the
 * connector state is RUNNING; otherwise the deployment is marked DISCONNECTED. Statuses are stored
 * in the DeploymentStatusManager, and a flag suppresses NOT_DEPLOYED results from bulk refreshes
 * while a deployment is ACTIVATING.
 */
package com.intellij.javaee.oss.server;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.PredefinedLogFile;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessOutputTypes;
import com.intellij.j2ee.openapi.ex.DeploymentManagerEx;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.deployment.JavaeeDeploymentListener;
import com.intellij.javaee.oss.JavaeeBundle;
import com.intellij.javaee.oss.admin.JavaeeAdmin;
import com.intellij.javaee.oss.admin.JavaeeAdminDeployCallback;
import com.intellij.javaee.oss.admin.JavaeeAdminStartCallback;
import com.intellij.javaee.oss.util.RunEnvironmentProvider;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.run.localRun.ExecutableObject;
import com.intellij.javaee.util.ILogger;
import com.intellij.javaee.util.LoggerWrapper;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationGroup;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.MessageType;
import com.intellij.util.ExceptionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JavaeeServerInstanceImpl extends JavaeeServerConnector implements JavaeeServerInstance {
  public static final String NOTIFICATION_DISPLAY_ID = "JavaEE";
  private static final Logger LOG = Logger.getInstance("#" + JavaeeServerInstanceImpl.class.getName());
  @NonNls private static final String LOCALHOST_IP = "127.0.0.1";

  private final ConnectLogger myConnectLogger = new ConnectLogger();

  private DeploymentStatusManager myDeploymentStatusManager;
  /**
   * This is false only while fireUpdateDeploymentStatus runs a bulk refresh.
   * updateDeploymentStatus reads it to decide whether a NOT_DEPLOYED report may replace
   * ACTIVATING.
   */
  private boolean myForceUpdateDeploymentStatus = true;

  /**
   * Set by prepare before connecting; initConnect and every deployment action dereference it.
   */
  private JavaeeAdmin myAdmin;


  public static boolean isLocalhost(final CommonModel commonModel) {
    final String host = commonModel.getHost();
    return "localhost".equals(host) || LOCALHOST_IP.equals(host);
  }

  /**
   * A deployment is remote only when the configuration is not a local run and its host is not one
   * of the two localhost forms.
   */
  public static boolean isRemote(final DeploymentModel deployment) {
    final CommonModel commonModel = deployment.getCommonModel();
    return !commonModel.isLocal() && !isLocalhost(commonModel);
  }

  public JavaeeServerInstanceImpl(@NotNull final CommonModel config, final DeploymentStatusManager deploymentStatusManager) {
    super(config);
    myDeploymentStatusManager = deploymentStatusManager;
  }

  public void setAdmin(@NotNull final JavaeeAdmin admin) {
    myAdmin = admin;
  }

  public ProcessHandler getProcessHandler() {
    return super.getProcessHandler();
  }

  public JavaeeServerModel getServerModel() {
    return (JavaeeServerModel) super.getServerModel();
  }

  /**
   * For a non-local server, a failed connect becomes an ExecutionException. By then the finally
   * block in connectRemote has called disconnect while the state was still STARTING, which ran
   * reportError and filled the error text used here. An exception thrown while connecting
   * propagates unchanged.
   */
  public boolean connect() throws Exception {
    final boolean result = super.connect();
    if (!result && !getServerModel().isLocal()) {
      myConnectLogger.throwError();
    }
    return result;
  }

  public void start(final ProcessHandler handler) {
    super.start(handler);
    final JavaeeServerModel serverModel = getServerModel();
    // Opening a FileOutputStream on the path truncates the file to zero length. Each file is
    // cleared independently, and any failure is ignored.
    if (serverModel.isTruncateLogFile()) {
      for (PredefinedLogFile file : serverModel.getPredefinedLogFiles()) {
        try {
          new FileOutputStream(serverModel.getOptionsForPredefinedLogFile(file).getPathPattern()).close();
        } catch (Throwable ignore) {
          //do nothing
        }
      }
    }
    serverModel.initProcessDebug(handler);
    // Echoes each deployment status change as a timestamped system line in the server console.
    DeploymentManagerEx.getInstanceEx(getProject()).addDeploymentListener(this, new JavaeeDeploymentListener() {
      public void deploymentStatusChanged(final DeploymentModel deployment, final DeploymentStatus status, final CommonModel runConfiguration) {
        final String deploymentName = deployment.getDeploymentSource().getPresentableName();
        final String text = JavaeeBundle.getText("ServerInstance.artifact.status", new Date(), deploymentName, status.getDescription());
        getProcessHandler().notifyTextAvailable(text, ProcessOutputTypes.SYSTEM);
      }
    });
    final boolean printLocal = serverModel.isDetectableLocalPort();
    final boolean printServer = serverModel.isDetectableServerPort();
    // Port lines are printed only for local runs, and only once the process reports that it has
    // started.
    if (serverModel.isLocal() && (printLocal || printServer)) {
      handler.addProcessListener(new ProcessAdapter() {
        public void startNotified(final ProcessEvent event) {
          if (printServer) {
            handler.notifyTextAvailable(JavaeeBundle.getText("ServerInstance.detected.server.port", serverModel.getServerPort()), ProcessOutputTypes.SYSTEM);
          }
          if (printLocal) {
            handler.notifyTextAvailable(JavaeeBundle.getText("ServerInstance.detected.local.port", serverModel.getLocalPort()), ProcessOutputTypes.SYSTEM);
          }
        }
      });
    }
  }

  protected void initConnect () throws Exception {
    final JavaeeServerModel serverModel = getServerModel();
    // The callback lets the admin request a deployment status refresh. It also routes the admin's
    // log output into myConnectLogger, which later builds the connection error text.
    myAdmin.start(serverModel.getServerHost(), serverModel.getServerPort(), serverModel.USERNAME, serverModel.PASSWORD, new JavaeeAdminStartCallback() {

      public void updateDeploymentStatus() {
        fireUpdateDeploymentStatus();
      }

      public ILogger getLogger() {
        return myConnectLogger;
      }
    });
    // Requests one refresh after the admin has started; the refresh itself runs later on the UI
    // thread.
    fireUpdateDeploymentStatus();
  }

  private boolean isPingSupported() {
    return getJavaeeIntegration().pingSupported();
  }

  protected boolean ping() {
    // Without ping support the ping counts as successful, so checkConnect goes straight to
    // doConnect. The result is stored for the error text.
    final boolean result = !isPingSupported() || isConnected(getServerModel().getPingPort());
    myConnectLogger.setPingSuccess(result);
    return result;
  }

  protected boolean doConnect () {
    return myAdmin.doConnect();
  }

  public void disconnect () {
    // Only a disconnect that happens before the first successful connect reports the collected
    // connection errors.
    if (isStarting())
    myConnectLogger.reportError();
    super.disconnect();
  }

  protected void doDisconnect() {
    myAdmin.doDisconnect();
    myAdmin.shutdown();
  }

  public JavaeeServerExtension getExtension() {
    return myAdmin.getExtension();
  }

  private DeploymentStatusManager getDeploymentStatusManager() {
    return myDeploymentStatusManager;
  }

  /**
   * Runs later on the UI thread and does nothing once the project is closed. The flag is cleared
   * for the duration of updateAllDeploymentStatus and restored in finally even if that call
   * throws. Status updates started from inside that call therefore read false.
   */
  protected void fireUpdateDeploymentStatus() {
    ApplicationManager.getApplication().invokeLater(new Runnable() {
      public void run() {
        if (!getProject().isOpen()) return;
        myForceUpdateDeploymentStatus = false;
        try {
          getDeploymentStatusManager().updateAllDeploymentStatus();
        } finally {
          myForceUpdateDeploymentStatus = true;
        }
      }
    });
  }

  public Project getProject() {
    return getCommonModel().getProject();
  }

  public JavaeeIntegration getJavaeeIntegration() {
    return (JavaeeIntegration) getIntegration();
  }

  public boolean isStartupScriptTerminatesAfterServerStartup(@NotNull final ExecutableObject startupScript) {
    return getJavaeeIntegration().isStartupScriptTerminating(startupScript);
  }

  public void registerServerError(final Throwable t) {
    getProcessHandler().notifyTextAvailable(ExceptionUtil.getThrowableText(t), ProcessOutputTypes.STDERR);
  }

  public void deploy(final DeploymentModel deployment) {
    new DeployAction() {
      protected void doPerform(final DeploymentModel deployment, final File source) {
        // ACTIVATING is set first so that a bulk refresh reporting NOT_DEPLOYED during the deploy
        // does not overwrite it.
        setDeploymentStatus(deployment, DeploymentStatus.ACTIVATING);
        if (((JavaeeServerModel) deployment.getServerModel()).undeployBeforeDeploy(deployment)) {
          // Status reports from this preliminary undeploy are discarded, so its NOT_DEPLOYED
          // result cannot replace ACTIVATING.
          myAdmin.startUndeploy(deployment, source, new JavaeeAdminDeployCallback() {
            public void setDeploymentStatus(DeploymentModel deployment, DeploymentStatus status) {
            }
          });
        }
        myAdmin.startDeploy(deployment, source, new JavaeeAdminDeployCallbackImpl());
      }
    }.perform(deployment);
  }

  public void undeploy(final DeploymentModel deployment) {
    new DeployAction() {
      protected void doPerform(final DeploymentModel deployment, final File source) {
        myAdmin.startUndeploy(deployment, source, new JavaeeAdminDeployCallbackImpl());
      }
    }.perform(deployment);
  }

  public void updateDeploymentStatus(final DeploymentModel deployment) {
    new DeployAction() {
      protected void doPerform(final DeploymentModel deployment, final File source) {
        // The flag is captured when the request is issued, because the callback may run after
        // fireUpdateDeploymentStatus has set it back to true.
        final boolean forceUpdateDeploymentStatus = myForceUpdateDeploymentStatus;
        myAdmin.startUpdateDeploymentStatus(deployment, source, new JavaeeAdminDeployCallbackImpl() {
          public void setDeploymentStatus(final DeploymentModel deployment, final DeploymentStatus status) {
            // A report is dropped only when it is NOT_DEPLOYED, comes from a bulk refresh, and the
            // deployment is currently ACTIVATING. For example, a refresh during a deploy that
            // reports NOT_DEPLOYED leaves ACTIVATING in place, while DEPLOYED or FAILED still go
            // through.
            if (status != DeploymentStatus.NOT_DEPLOYED || forceUpdateDeploymentStatus || !DeploymentStatus.ACTIVATING.equals(getDeploymentStatusManager().getDeploymentStatus(deployment))) {
              super.setDeploymentStatus(deployment, status);
            }
          }
        });
      }
    }.perform(deployment);
  }

  @Nullable
  public File getDeploymentSource(final DeploymentModel deployment) {
    final DeploymentSource deploymentSource = deployment.getDeploymentSource();
    final File source = deploymentSource.getFile();
    // A missing file is reported on the console's error stream and marked FAILED here, so callers
    // only need to check for null.
    if (source == null) {
      final String text = JavaeeBundle.getText("ServerInstance.invalid.deployment.source", deploymentSource.getPresentableName());
      getProcessHandler().notifyTextAvailable(text, ProcessOutputTypes.STDERR);
      setDeploymentStatus(deployment, DeploymentStatus.FAILED);
    }
    return source;
  }

  public void setDeploymentStatus(final DeploymentModel deployment, final DeploymentStatus status) {
    myDeploymentStatusManager.setDeploymentStatus(deployment, status);
  }

  public void updateChangedFiles(final Set<String> changedFilesPaths) {
    getServerModel().updateChangedFiles(changedFilesPaths);
  }

  /**
   * This must succeed before connect, because initConnect uses the admin. An ExecutionException
   * passes through unchanged; any other exception is logged at debug level and wrapped with its
   * message.
   */
  public void prepare() throws ExecutionException {
    try {
      setAdmin(getServerModel().createServerAdmin(this));
    } catch (ExecutionException e) {
      throw e;
    } catch (Exception e) {
      LOG.debug(e);
      throw new ExecutionException(e.getMessage(), e);
    }
  }

  protected Notification createConnectErrorNotification(final String message) {
    // Remote configurations get no notification, because connect throws their error instead.
    if (!getServerModel().isLocal()) return null;
    final Executor executor = new RunEnvironmentProvider(this).getExecutor();
    final NotificationGroup notificationGroup;
    // Without an executor the warning appears as a balloon; otherwise it is attached to that
    // executor's tool window.
    if (executor == null) {
      notificationGroup = NotificationGroup.balloonGroup(NOTIFICATION_DISPLAY_ID);
    } else {
      notificationGroup = NotificationGroup.toolWindowGroup(NOTIFICATION_DISPLAY_ID, executor.getToolWindowId(), true);
    }
    return notificationGroup.createNotification(JavaeeBundle.getText("ServerInstance.not.connection.before.stop", message), MessageType.WARNING);
  }

  /**
   * Shared guard for deployment actions. A null source returns at once, with FAILED already set by
   * getDeploymentSource, and a server that is not RUNNING only gets DISCONNECTED.
   */
  private abstract class DeployAction {
    public void perform(final DeploymentModel deployment) {
      final File source = getDeploymentSource(deployment);
      if (source == null) return;
      if (!isRunning()) {
        setDeploymentStatus(deployment, DeploymentStatus.DISCONNECTED);
      } else {
        doPerform(deployment, source);
      }
    }

    abstract protected void doPerform(final DeploymentModel deployment, final File source);
  }

  /**
   * Logger handed to the admin while connecting. Every debug or error call, not only errors, is
   * also recorded as a connection problem.
   */
  private class ConnectLogger extends LoggerWrapper {
    /**
     * Starts false, so until ping runs, the error text and the failing port refer to the ping
     * port.
     */
    private boolean myPingSuccess;

    private List<Exception> myExceptions = new ArrayList<Exception>();
    private List<String> myMessages = new ArrayList<String>();
    private Exception myLastException;
    private String myLastMessage;
    private String myError;

    public ConnectLogger() {
      super(LOG);
    }

    public void setPingSuccess(final boolean pingSuccess) {
      myPingSuccess = pingSuccess;
    }

    /**
     * The last-exception and last-message fields are cleared against each other, so getError
     * reports whichever kind arrived most recently.
     */
    public void handleError(final Exception e) {
      myExceptions.add(e);
      myLastException = e;
      myLastMessage = null;
    }

    public void handleError(final String message) {
      myMessages.add(message);
      myLastException = null;
      myLastMessage = message;
    }

    /**
     * A failed ping takes precedence over any logged problem. After that comes the last exception,
     * shown as class name and message, then the last message, and otherwise null.
     */
    private String getError() {
      if (!myPingSuccess) {
        return JavaeeBundle.getText("ServerInstance.unable.to.ping", getHost(), getServerModel().getPingPort());
      }
      if (myLastException != null) {
        return JavaeeBundle.getText("ServerInstance.exception.message", myLastException.getClass().getName(), myLastException.getMessage());
      }
      if (myLastMessage != null) {
        return myLastMessage;
      }
      return null;
    }

    /**
     * Logs every collected problem and keeps the summary in myError for throwError. For local runs
     * it also shows the summary as a warning notification.
     */
    public void reportError() {
      for (Exception exception : myExceptions) {
        LOG.warn(exception);
      }
      for (String message : myMessages) {
        LOG.warn(message);
      }
      myError = getError();
      if (myError != null) {
        LOG.warn(myError);
        final Notification notification = createConnectErrorNotification(myError);
        if (notification != null) {
          notification.notify(getProject());
        }
      }
    }

    public void throwError() throws ExecutionException {
      final JavaeeServerModel serverModel = getServerModel();
      // The address uses the port that failed. For example, with host h, server port 8080 and ping
      // port 9990, a successful ping gives h:8080 and a failed ping gives h:9990.
      final int failPort = myPingSuccess ? serverModel.getServerPort() : serverModel.getPingPort();
      final String address = serverModel.getServerHost() + (":") + failPort;
      // The detailed message needs both a successful ping and a summary from reportError. Without
      // ping support, the summary alone becomes the message.
      if (myPingSuccess && myError != null) {
        if (!isPingSupported()) {
          throw new ExecutionException(myError);
        } else {
          throw new ExecutionException(JavaeeBundle.getText("message.text.unable.to.connect.detailed", address, myError));
        }
      }
      // Fallback when the ping failed or no summary was recorded.
      throw new ExecutionException(JavaeeBundle.getText("message.text.unable.to.connect", address));
    }

    public void debugEx(final Exception e) {
      super.debugEx(e);
      handleError(e);
    }

    public void errorEx(final Exception e) {
      super.errorEx(e);
      handleError(e);
    }

    public void debug(final String message) {
      super.debug(message);
      handleError(message);
    }

    public void error(final String message) {
      super.error(message);
      handleError(message);
    }
  }

  /**
   * Forwards the admin's status reports to the instance, which stores them in the
   * DeploymentStatusManager.
   */
  private class JavaeeAdminDeployCallbackImpl implements JavaeeAdminDeployCallback {
    public void setDeploymentStatus(final DeploymentModel deployment, final DeploymentStatus status) {
      JavaeeServerInstanceImpl.this.setDeploymentStatus(deployment, status);
    }
  }
}
