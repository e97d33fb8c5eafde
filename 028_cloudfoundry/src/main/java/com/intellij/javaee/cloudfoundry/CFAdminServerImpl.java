/*
 * Connects a Cloud Foundry server model to a remote agent and deploys applications through it,
 * attaching the IDE debugger to a deployment marked for debugging once it reaches DEPLOYED. The
 * constructor hands the agent class name, the specifics module and jar, and the agent-side
 * interfaces to the base class. The init and deploy parameters come from persistent data and from
 * the deployment model. startDeploy wraps the caller's callback so that a DEPLOYED debug
 * deployment registers a poller checker, which asks the agent for debug info until a host appears
 * and then schedules doDebugApplication on the UI thread. Per-deployment debug state lives in one
 * map that these steps share, and start and shutdown report the instance lifecycle to the poller.
 */
package com.intellij.javaee.cloudfoundry;

import com.intellij.debugger.DebugEnvironment;
import com.intellij.debugger.DebugUIEnvironment;
import com.intellij.debugger.DebuggerManagerEx;
import com.intellij.debugger.engine.DebugProcess;
import com.intellij.debugger.impl.DebuggerManagerAdapter;
import com.intellij.debugger.impl.DebuggerSession;
import com.intellij.debugger.ui.DebuggerPanelsManager;
import com.intellij.diagnostic.logging.LogFilesManager;
import com.intellij.execution.DefaultExecutionResult;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionManager;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RemoteConnection;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.executors.DefaultDebugExecutor;
import com.intellij.execution.runners.RunContentBuilder;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.javaee.cloudfoundry.agent.CFAgentDeploymentCallbackExtension;
import com.intellij.javaee.cloudfoundry.agent.CFAgentExtension;
import com.intellij.javaee.cloudfoundry.agent.CFDebugInfo;
import com.intellij.javaee.cloudfoundry.agent.service.CFAppServices;
import com.intellij.javaee.cloudfoundry.agent.settings.CFAppSettings;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.oss.admin.JavaeeAdminDeployCallback;
import com.intellij.javaee.oss.admin.JavaeeAdminStartCallback;
import com.intellij.javaee.oss.admin.JavaeeAgentAdminServerBase;
import com.intellij.javaee.oss.agent.AgentDeploymentCallback;
import com.intellij.javaee.oss.agent.AgentProxyFactory;
import com.intellij.javaee.oss.agent.ParametersMap;
import com.intellij.javaee.oss.cloud.admin.CloudAdminServerBase;
import com.intellij.javaee.oss.cloud.agent.CloudListWrapper;
import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.javaee.oss.util.RunEnvironmentProvider;
import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.javaee.run.execution.ExecutionHelper;
import com.intellij.javaee.util.DeployStateChecker;
import com.intellij.javaee.util.ServerInstancePoller;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Icon;

import org.jetbrains.annotations.Nullable;

public class CFAdminServerImpl extends CloudAdminServerBase {
  private static final Logger LOG = Logger.getInstance("#" + CFAdminServerImpl.class.getName());

  /**
   * The base constructor receives these values as the specifics module name and the path of the
   * jar that holds the specifics.
   */
  private static final String SPECIFICS_MODULE_NAME = "CloudFoundrySrv";
  private static final String SPECIFICS_JAR_PATH = "specifics/cloudFoundrySpecifics.jar";

  private final CFServerModel myServerModel;
  private final JavaeeServerInstance myServerInstance;
  private final RunEnvironmentProvider myRunEnvironmentProvider;
  /**
   * When true, each deployment reuses its own last debug tab with the default debug executor; when
   * false, the tab and executor come from the run environment provider.
   */
  private final boolean myMultipleDebugSessions;
  /**
   * Filled lazily by getDebugData and keyed by the model's equals/hashCode; this class never
   * removes entries.
   */
  private final Map<DeploymentModel, DebugData> myDeployment2DebugData = new HashMap<DeploymentModel, DebugData>();
  /**
   * Holds the checkers that debugApplication registers; start and shutdown tell it about the
   * instance lifecycle.
   */
  private final ServerInstancePoller myPoller = new ServerInstancePoller();

  protected CFAdminServerImpl(
    AgentProxyFactory agentProxyFactory,
    List<File> instanceLibraries,
    final CFServerModel serverModel,
    JavaeeServerInstance serverInstance,
    boolean multipleDebugSessions
  ) throws Exception {
    // The agent-side interfaces listed here are CFAgentExtension and CloudListWrapper; the last
    // argument is the fully qualified agent class name.
    super(
      agentProxyFactory,
      instanceLibraries,
      serverModel,
      Arrays.asList(CFAgentExtension.class, CloudListWrapper.class),
      SPECIFICS_MODULE_NAME,
      SPECIFICS_JAR_PATH,
      "com.intellij.javaee.cloudfoundry.agent.CFAgent"
    );

    myServerModel = serverModel;
    myServerInstance = serverInstance;
    myMultipleDebugSessions = multipleDebugSessions;
    myRunEnvironmentProvider = new RunEnvironmentProvider(serverInstance);
  }

  private Project getProject() {
    return myServerModel.getCommonModel().getProject();
  }

  @Override
  protected CFPersistentData getPersistentData() {
    return myServerModel.getPersistentData();
  }

  /**
   * With no persistent data, no init parameters are added; otherwise three keys are set, and the
   * registration flag is sent as the string "true" or "false".
   */
  protected void setupInitParameters(ParametersMap initParameters) {
    final CFPersistentData persistentData = getPersistentData();
    if (persistentData == null) {
      return;
    }
    initParameters.put("instance.id", persistentData.CLOUD_INSTANCE_ID);
    initParameters.put("micro.offline.domain", persistentData.CUSTOM_DOMAIN_PREFIX);
    initParameters.put("registration", String.valueOf(myServerModel.isRegistration()));
  }

  /**
   * The deployment must be a CFDeploymentModel or the cast throws ClassCastException; "debug"
   * carries the effective flag, which also requires the type to support debugging.
   */
  protected void setupDeployParameters(
    DeploymentModel deployment,
    final File source,
    ParametersMap deployParameters
  ) throws Exception {
    final CFDeploymentModel deploymentModel = (CFDeploymentModel)deployment;
    deployParameters.put("debug", String.valueOf(deploymentModel.isDebug()));
    deployParameters.put("app.type", deploymentModel.getType().getAppType());
  }

  /**
   * Every status is forwarded unchanged; for a debug deployment reaching DEPLOYED, the poller
   * checker is registered before the caller hears about the status.
   */
  public void startDeploy(DeploymentModel deployment, final File source, final JavaeeAdminDeployCallback callback) {
    super.startDeploy(deployment, source, new JavaeeAdminDeployCallback() {
      public void setDeploymentStatus(final DeploymentModel deployment, final DeploymentStatus status) {
        if (((CFDeploymentModel)deployment).isDebug() && DeploymentStatus.DEPLOYED.equals(status)) {
          debugApplication(deployment);
        }
        callback.setDeploymentStatus(deployment, status);
      }
    });
  }

  /**
   * Setting the connecting flag to true arms this deployment's checkers; a redeploy re-arms it and
   * adds another checker, and compareAndSet lets only one of the pending checkers start the
   * attach.
   */
  private void debugApplication(final DeploymentModel deploymentModel) {
    final AtomicBoolean debugConnecting = getDebugData(deploymentModel).getConnecting();
    debugConnecting.set(true);
    // The name is read once here, so every poll asks the agent about the same deployment.
    final String deploymentName = getDeploymentName(deploymentModel);
    myPoller.putDeployStateChecker(new DeployStateChecker() {
      public DeploymentModel getDeploymentModel() {
        return deploymentModel;
      }

      public boolean check() {
        // A flag that is already cleared means another checker already started the attach, so this
        // one reports itself finished.
        if (!debugConnecting.get()) {
          return true;
        }

        final CFDebugInfo debugInfo = ((CFAgentExtension)getAgentExtension()).getDebugInfo(deploymentName);
        // A null host means the agent has no debug endpoint yet, and returning false keeps this
        // checker in the poll.
        if (debugInfo.getHost() == null) {
          return false;
        }

        if (debugConnecting.compareAndSet(true, false)) {

          // The attach builds debugger UI, so it is handed to the application's event thread with
          // invokeLater instead of running inside the poll.
          ApplicationManager.getApplication().invokeLater(new Runnable() {
            public void run() {
              doDebugApplication(deploymentModel, debugInfo);
            }
          });
        }
        return true;
      }
    });
  }

  /**
   * Builds a socket connection to the agent-reported host and port, picks which tab to reuse,
   * attaches the debugger and shows the result, then records the new tab in DebugData for the next
   * attach.
   */
  private void doDebugApplication(DeploymentModel deploymentModel, final CFDebugInfo debugInfo) {
    final Project project = getProject();
    final CommonStrategy runConfiguration = (CommonStrategy)myServerModel.getCommonModel();

    // Socket transport in client mode: the IDE connects out to the reported host, and the port is
    // passed as text, so port 8000 becomes "8000".
    final RemoteConnection remoteConnection = new RemoteConnection(
      true, debugInfo.getHost(), String.valueOf(debugInfo.getPort()), false
    );

    final GlobalSearchScope globalSearchScope = RunContentBuilder.createSearchScope(project, runConfiguration);

    final Executor debugExecutor = DefaultDebugExecutor.getDebugExecutorInstance();

    final DebugData debugData = getDebugData(deploymentModel);
    final RunContentDescriptor reuseContent;
    final Executor executor;
    // Example: with multiple sessions on, a second attach for deployment A reuses A's previous
    // tab; with them off, every deployment shares the provider's single tab and executor.
    if (myMultipleDebugSessions) {
      reuseContent = debugData.getContentDescriptor();
      executor = debugExecutor;
    }
    else {
      reuseContent = myRunEnvironmentProvider.getRunContentDescriptor();
      executor = myRunEnvironmentProvider.getExecutor();
    }

    final DebugEnvironment debugContext = new DebugEnvironment() {
      public ExecutionResult createExecutionResult() throws ExecutionException {
        // The wrapper around the server instance serves as the process handler that identifies
        // this debug session.
        final ProcessWrapper debugProcessHandler = new ProcessWrapper(myServerInstance);

        final DebuggerManagerEx debuggerManager = DebuggerManagerEx.getInstanceEx(project);
        // The listener matches the new session by handler identity, starts process debugging on
        // the server model, and removes itself so it runs only once.
        debuggerManager.addDebuggerManagerListener(new DebuggerManagerAdapter() {
          public void sessionCreated(DebuggerSession session) {
            final DebugProcess debugProcess = session.getProcess();
            if (debugProcessHandler == debugProcess.getExecutionResult().getProcessHandler()) {
              myServerModel.initProcessDebug(debugProcessHandler);
              debuggerManager.removeDebuggerManagerListener(this);
            }
          }
        });


        // With no tab to reuse, a fresh console is built; otherwise the old tab's console is
        // paired with the new handler.
        if (reuseContent == null) {
          final ExecutionHelper executionHelper = new ExecutionHelper(runConfiguration);
          return executionHelper.createExecutionResult(debugProcessHandler, debugExecutor);
        } else {
          return new DefaultExecutionResult(reuseContent.getExecutionConsole(), debugProcessHandler);
        }
      }

      public GlobalSearchScope getSearchScope() {
        return globalSearchScope;
      }

      public boolean isRemote() {
        return true;
      }

      public RemoteConnection getRemoteConnection() {
        return remoteConnection;
      }

      // Together with isRemote, this asks the debugger to keep polling for the remote endpoint
      // instead of launching anything locally.
      public boolean isPollConnection() {
        return true;
      }

      public String getSessionName() {
        // The session name is the run configuration's name, " :: ", and the deployment name.
        return runConfiguration.getName() + " :: " + getDeploymentName(deploymentModel);
      }
    };

    final DebugUIEnvironment debugEnvironment = new DebugUIEnvironment() {
      public DebugEnvironment getEnvironment() {
        return debugContext;
      }

      public RunContentDescriptor getReuseContent() {
        return reuseContent;
      }

      public Icon getIcon() {
        return runConfiguration.getIcon();
      }

      // No extra log tabs or toolbar actions are added to the debug content.
      public void initLogs(final RunContentDescriptor contentDescriptor, final LogFilesManager logFilesManager) {
      }

      public void initActions(final RunContentDescriptor contentDescriptor, final DefaultActionGroup toolbarActions) {
      }

      @Nullable
      public RunProfile getRunProfile() {
        return runConfiguration;
      }
    };

    final DebuggerPanelsManager manager = DebuggerPanelsManager.getInstance(project);
    try {
      // The descriptor is saved before it is shown, so the next attach for this deployment can
      // reuse it; if an ExecutionException occurs it is logged, and the previous descriptor stays.
      final RunContentDescriptor debugContentDescriptor = manager.attachVirtualMachine(debugEnvironment);

      debugData.setContentDescriptor(debugContentDescriptor);
      ExecutionManager.getInstance(project).getContentManager().showRunContent(
        executor, debugContentDescriptor, reuseContent
      );
    } catch (ExecutionException e) {
      LOG.error(e);
    }
  }

  /**
   * The port argument is ignored in favour of PORT from persistent data; with no persistent data,
   * nothing starts, the callback is not passed on, and the poller is not notified.
   */
  public void start(String host, int port, String username, String password, JavaeeAdminStartCallback callback)
    throws Exception {
    final CFPersistentData persistentData = getPersistentData();
    if (persistentData == null) {
      return;
    }
    super.start(host, persistentData.PORT, username, password, callback);
    // The poller is told about the start only after the base start returns without throwing.
    myPoller.onInstanceStart();
  }

  /**
   * The poller is stopped before the base class shuts the agent down.
   */
  public void shutdown() {
    if (myPoller != null) {
      myPoller.onInstanceShutdown();
    }
    super.shutdown();
  }

  /**
   * Repeated calls with the same model return one shared instance, so every checker for a
   * deployment sees the same connecting flag.
   */
  private DebugData getDebugData(DeploymentModel deploymentModel) {
    DebugData result = myDeployment2DebugData.get(deploymentModel);
    if (result == null) {
      result = new DebugData();
      myDeployment2DebugData.put(deploymentModel, result);
    }
    return result;
  }

  /**
   * The extension reads settings and services from the model on each call, so a model with none
   * stored yields fresh default objects.
   */
  protected AgentDeploymentCallback createDeploymentCallback(
    DeploymentModel deployment,
    JavaeeAdminDeployCallback adminCallback
  ) {
    final CFDeploymentModel deploymentModel = (CFDeploymentModel)deployment;
    return new JavaeeAgentAdminServerBase.AgentDeploymentCallbackBase(this, adminCallback) {
      public CFAgentDeploymentCallbackExtension getExtension() {
        return new CFAgentDeploymentCallbackExtension() {
          public CFAppSettings getAppSettings() {
            return deploymentModel.getAppSettings();
          }

          public CFAppServices getAppServices() {
            return deploymentModel.getAppServices();
          }
        };
      }
    };
  }

  /**
   * Per-deployment debug state: the last debug tab, reused when multiple sessions are on, and a
   * connecting flag that is tested and cleared atomically.
   */
  private static class DebugData {
    private RunContentDescriptor myContentDescriptor;
    private final AtomicBoolean myConnecting = new AtomicBoolean(false);

    public RunContentDescriptor getContentDescriptor() {
      return myContentDescriptor;
    }

    public AtomicBoolean getConnecting() {
      return myConnecting;
    }

    public void setContentDescriptor(RunContentDescriptor contentDescriptor) {
      this.myContentDescriptor = contentDescriptor;
    }
  }
}
