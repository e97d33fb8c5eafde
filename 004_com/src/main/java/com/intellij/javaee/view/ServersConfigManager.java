/*
 * Tracks, for each run configuration that is a CommonStrategy, the state of its server process and
 * of the server it connects to, and reports each change to one listener. Execution events from the
 * project's message bus go through StateSetter, which creates, updates or removes the ServerData
 * entry on the Swing event thread. When a J2EEProcess starts, server-state and deployment
 * listeners are attached to its server instance. Once the server is connected and offers a deploy
 * extension, its deployment list is fetched on a pooled thread, stored through ServerDataUpdater,
 * and fetched again every second while the same instance stays connected.
 */
package com.intellij.javaee.view;

import com.intellij.execution.ExecutionListener;
import com.intellij.execution.ExecutionManager;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.j2ee.openapi.ex.DeploymentManagerEx;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.deployment.JavaeeDeploymentListener;
import com.intellij.javaee.oss.agent.DeploymentData;
import com.intellij.javaee.oss.server.JavaeeServerDeployExtension;
import com.intellij.javaee.oss.server.JavaeeServerExtension;
import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.javaee.run.execution.J2EEProcess;
import com.intellij.javaee.serverInstances.J2EEServerEvent;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.javaee.serverInstances.J2EEServerStateListener;
import com.intellij.javaee.view.tool.ArtifactSyncTracker;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.ProjectComponent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.util.Alarm;
import com.intellij.util.ObjectUtils;
import com.intellij.util.messages.MessageBusConnection;

import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ServersConfigManager implements ProjectComponent {
  @NonNls public static final String COMPONENT_NAME = "AppServersConfigManager";

  /**
   * Delay in milliseconds between deployment fetches; each poll is queued on myAlarm only after
   * the previous result has been stored.
   */
  private final static int DEPLOYMENTS_POLL_DELAY = 1000;//1 sec
  private final Project myProject;
  private final ArtifactSyncTracker myArtifactSyncTracker;
  /**
   * An entry exists from processStarting (or processStarted) until processTerminated or
   * processNotStarted removes it. It is written only inside invokeLater runnables, so all changes
   * happen on the event thread in the order the events arrived.
   */
  private final Map<CommonModel, ServerData> myServer2Data;
  private final Alarm myAlarm = new Alarm();
  private final MessageBusConnection myConnection;
  /**
   * NULL lets every callback notify without a null check before setListener is called; only one
   * listener is held, so a later setListener replaces the earlier one.
   */
  private ServersConfigManagerListener myListener = ServersConfigManagerListener.NULL;

  public static ServersConfigManager getInstance(@NotNull Project project) {
    return project.getComponent(ServersConfigManager.class);
  }

  public ServersConfigManager(final Project project){
    myProject = project;
    myArtifactSyncTracker = new ArtifactSyncTracker(project);
    Disposer.register(project, myArtifactSyncTracker);
    myServer2Data = new HashMap<CommonModel, ServerData>();
    // The subscription lives until disposeComponent disposes this connection.
    myConnection = project.getMessageBus().connect();
    myConnection.subscribe(ExecutionManager.EXECUTION_TOPIC, new ExecutionListener() {
      public void processStartScheduled(String executorId, ExecutionEnvironment env) {
      }

      @Override
      public void processStarting(String executorId, @NotNull ExecutionEnvironment env) {
        new StateSetter().set(env, ServerProcessState.STARTING);
      }

      @Override
      public void processNotStarted(String executorId, @NotNull ExecutionEnvironment env) {
        // A null state removes the server's entry altogether.
        new StateSetter().set(env, null);
      }

      @Override
      public void processStarted(String executorId, @NotNull ExecutionEnvironment env, @NotNull final ProcessHandler handler) {
        // onSet runs inside the same event-thread runnable, after the state is set to RUNNING and
        // before the listener is notified. So the handler and instance are already stored when the
        // UI refreshes. Only a J2EEProcess handler supplies an instance; for any other handler the
        // instance stays null and connection tracking never starts.
        new StateSetter(){
          @Override
          protected void onSet(final CommonStrategy server, final ServerData serverData) {
            serverData.setProcessHandler(handler);
            if (handler instanceof J2EEProcess){
              final J2EEServerInstance serverInstance = ((J2EEProcess)handler).getServerInstance();
              serverData.setInstance(serverInstance);
              startListeningServer(server, serverInstance);
            }
          }
        }.set(env, ServerProcessState.RUNNING);
      }

      @Override
      public void processTerminating(@NotNull RunProfile runProfile, @NotNull ProcessHandler handler) {
        new StateSetter().set(runProfile, ServerProcessState.TERMINATING);
      }

      @Override
      public void processTerminated(@NotNull RunProfile runProfile, @NotNull ProcessHandler handler) {
        new StateSetter().set(runProfile, null);
      }
    });
  }

  private class StateSetter {
    public void set(final ExecutionEnvironment env, @Nullable final ServerProcessState state) {
      set(env.getRunProfile(), state);
    }

    public void set(final RunProfile runProfile, @Nullable final ServerProcessState state) {
      // Runs of other kinds of run profile are ignored and never get an entry.
      if (!(runProfile instanceof CommonStrategy)) return;
      final CommonStrategy server = ((CommonStrategy)runProfile);
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          if (state == null) {
            myServer2Data.remove(server);
          }
          else {
            ServerData serverData = myServer2Data.get(server);
            // The first non-null state creates the entry, so processStarted still works if
            // STARTING was never seen.
            if (serverData == null) {
              serverData = new ServerData();
              myServer2Data.put(server, serverData);
            }
            serverData.setProcessState(state);
            onSet(server, serverData);
          }
          // The listener is notified both after an update and after a removal.
          myListener.serverProcessStateChanged(server);
        }
      });
    }

    protected void onSet(final CommonStrategy server, final ServerData serverData) {}

  }

  /**
   * Applies a change to a server's ServerData on the event thread, but only while the server still
   * has an entry. Updates that arrive after termination has removed the entry are dropped.
   */
  private abstract class ServerDataUpdater {
    public void update(final CommonStrategy server){
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          final ServerData serverData = myServer2Data.get(server);
          if (serverData != null){
            doUpdate(serverData);
          }
        }
      });
    }

    protected abstract void doUpdate(ServerData serverData);
  }

  private static class ServerData {
    private ServerProcessState myProcessState;
    private boolean myConnected = false;
    /**
     * Null until the first fetch completes, and getDeployments passes that null on; this is
     * distinct from an empty array.
     */
    private DeploymentData[] myDeployments;
    private JavaeeServerExtension myExtension;
    private J2EEServerInstance myInstance;
    private ProcessHandler myProcessHandler;

    public ServerProcessState getProcessState() {
      return myProcessState;
    }

    public void setProcessState(ServerProcessState processState) {
      myProcessState = processState;
    }

    public boolean isConnected() {
      return myConnected;
    }

    public void setConnected(boolean connected) {
      myConnected = connected;
    }

    public DeploymentData[] getDeployments() {
      return myDeployments;
    }

    public void setDeployments(DeploymentData[] deployments) {
      myDeployments = deployments;
    }

    public JavaeeServerExtension getExtension() {
      return myExtension;
    }

    public void setExtension(JavaeeServerExtension extension) {
      myExtension = extension;
    }

    public J2EEServerInstance getInstance() {
      return myInstance;
    }

    public void setInstance(J2EEServerInstance instance) {
      myInstance = instance;
    }

    public ProcessHandler getProcessHandler() {
      return myProcessHandler;
    }

    public void setProcessHandler(final ProcessHandler handler) {
      myProcessHandler = handler;
    }
  }

  /**
   * Both listeners stay registered on this instance; nothing in this class removes them.
   */
  private void startListeningServer(final CommonStrategy server, final J2EEServerInstance serverInstance) {
    serverInstance.addServerListener(new J2EEServerStateListener() {
      public void serverStateChanged(final J2EEServerEvent event) {
        new ServerDataUpdater() {
          protected void doUpdate(ServerData serverData) {
            // On disconnect only the flag changes; the extension and deployments keep their last
            // values.
            boolean connected = event.isStateRunning();
            serverData.setConnected(connected);
            myListener.serverConnectStateChanged(server);
            if (connected) {
              // The extension is read only on a transition to connected. An instance that is not a
              // JavaeeServerInstance gives a null extension, so getServerExtension returns null
              // and no deployments are fetched.
              final JavaeeServerExtension serverExtension = serverInstance instanceof JavaeeServerInstance ?
                                                            ((JavaeeServerInstance)serverInstance).getExtension() : null;
              serverData.setExtension(serverExtension);
              if (serverExtension != null) {
                // Passing the instance, rather than null, starts the polling chain tied to it.
                updateDeployments(server, serverInstance);
              }
            }
          }
        }.update(server);
      }
    });
    DeploymentManagerEx.getInstanceEx(myProject).addDeploymentListener(serverInstance, new JavaeeDeploymentListener() {
      public void deploymentStatusChanged(final DeploymentModel model, final DeploymentStatus newStatus,
                                          final CommonModel runConfiguration) {
        new ServerDataUpdater(){
          @Override
          protected void doUpdate(ServerData serverData) {
            // Both the extension and serverData belong to the run configuration named in the
            // event, because update() below is keyed on it.
            final JavaeeServerDeployExtension serverExtension = getServerExtension(runConfiguration);
            final DeploymentData[] deployments = serverData.getDeployments();
            if (serverExtension != null && deployments != null){
              final String deploymentName = serverExtension.getDeploymentName(model);
              for (DeploymentData deployment : deployments) {
                if (deploymentName.equals(deployment.getName())){
                  // The first deployment whose name matches is marked started only for DEPLOYED.
                  // Any other status, for example a failure, sets it to not started.
                  deployment.setStarted(DeploymentStatus.DEPLOYED.equals(newStatus));
                  break;
                }
              }
            }
            final CommonStrategy server = (CommonStrategy)runConfiguration;
            getArtifactSyncTracker().updateDeploymentSync(server, model, newStatus);
            myListener.deploymentStatusChangeNotified(server, model);
          }
        }.update((CommonStrategy)runConfiguration);
      }
    });
  }

  /**
   * Fetches once with no instance, so the polling condition fails and no further fetch is
   * scheduled.
   */
  public void updateDeployments(final CommonStrategy server){
    updateDeployments(server, null);
  }
  /**
   * The agent call runs on a pooled thread, and its result is stored on the event thread. After
   * each store the alarm waits 1000 ms and fetches again only if an instance was given, the server
   * is still connected, and its current instance is the same object. Example: instance A is
   * polling, the process restarts with instance B, and A's chain stops at its next check. B's
   * connection event then starts a new chain.
   */
  private void updateDeployments(final CommonStrategy server, @Nullable final J2EEServerInstance pollingServerInstance){
    final JavaeeServerDeployExtension serverExtension = getServerExtension(server);
    // With no deploy extension (not connected yet, or an extension of another kind), nothing is
    // fetched.
    if (serverExtension != null){
      ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
        public void run() {
          final DeploymentData[] deployments = serverExtension.getAgentExtension().getDeployments();
          new ServerDataUpdater() {
            // If the entry was removed during the fetch, this runnable is skipped. The result is
            // then discarded and polling stops, because the next poll is scheduled only from here.
            protected void doUpdate(final ServerData serverData) {
              serverData.setDeployments(deployments);
              myListener.serverDeploymentsQueued(server);
              //start polling
              myAlarm.addRequest(new Runnable(){
                public void run() {
                  if (pollingServerInstance != null && isServerConnected(server) && getServerInstance(server) == pollingServerInstance){
                    updateDeployments(server, pollingServerInstance);
                  }
                }
              }, DEPLOYMENTS_POLL_DELAY);
            }
          }.update(server);
        }
      });
    }
  }

  public void setListener(ServersConfigManagerListener listener) {
    myListener = listener;
  }

  @Nullable
  public ServerProcessState getServerProcessState(final CommonModel server) {
    final ServerData serverData = myServer2Data.get(server);
    return serverData == null ? null : serverData.getProcessState();
  }

  public boolean isServerConnected(final CommonModel server) {
    final ServerData serverData = myServer2Data.get(server);
    return serverData != null && serverData.isConnected();
  }

  @Nullable
  public JavaeeServerDeployExtension getServerExtension(final CommonModel server) {
    final ServerData serverData = myServer2Data.get(server);
    if (serverData == null) return null;
    final JavaeeServerExtension extension = serverData.getExtension();
    // tryCast yields null when the extension is not a JavaeeServerDeployExtension.
    return ObjectUtils.tryCast(extension, JavaeeServerDeployExtension.class);
  }

  @Nullable
  public DeploymentData[] getDeployments(final CommonModel server) {
    final ServerData serverData = myServer2Data.get(server);
    return serverData == null ? null : serverData.getDeployments();
  }


  @Nullable
  public J2EEServerInstance getServerInstance(final CommonModel server) {
    final ServerData serverData = myServer2Data.get(server);
    return serverData == null ? null : serverData.getInstance();
  }

  @Nullable
  public ProcessHandler getServerProcessHandler(final CommonModel server) {
    final ServerData serverData = myServer2Data.get(server);
    return serverData == null ? null : serverData.getProcessHandler();
  }


  public ArtifactSyncTracker getArtifactSyncTracker() {
    return myArtifactSyncTracker;
  }

  public void projectOpened() {
  }

  public void projectClosed() {
  }

  public void disposeComponent() {
    // Only the message bus connection is released here; the tracker was registered with the
    // project and is disposed along with it.
    Disposer.dispose(myConnection);
  }

  @NotNull
  public String getComponentName() {
    return COMPONENT_NAME;
  }

  public void initComponent() {
  }
}
