/*
 * Connects to the cluster through an agent that is loaded from a separate jar, and exposes the
 * cluster's contents as a flat list of runtime nodes linked to their parents. Connecting runs on
 * the agent executor and reports its result through the connection callback, so it must finish
 * before any listing. Listing walks projects, then services, then pods, and gives each node a
 * status icon and label. Project creation runs in the background and shows any failure as an error
 * notification. Deploying and building a runtime from a single remote application are unsupported
 * and throw.
 */
package com.intellij.javaee.openshift.cloud;

import com.intellij.icons.AllIcons;
import com.intellij.javaee.openshift.agent.cloud.OSCloudAgentConfig;
import com.intellij.javaee.openshift.agent.cloud.os3.OS3CloudAgent;
import com.intellij.javaee.openshift.agent.cloud.os3.OS3Pod;
import com.intellij.javaee.openshift.agent.cloud.os3.OS3Project;
import com.intellij.javaee.openshift.agent.cloud.os3.OS3ProjectRequestConfig;
import com.intellij.javaee.openshift.agent.cloud.os3.OS3Service;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.MessageType;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remoteServer.agent.util.CloudAgentConfigBase;
import com.intellij.remoteServer.agent.util.CloudAgentLogger;
import com.intellij.remoteServer.agent.util.CloudAgentLoggingHandler;
import com.intellij.remoteServer.agent.util.CloudRemoteApplication;
import com.intellij.remoteServer.configuration.RemoteServer;
import com.intellij.remoteServer.runtime.ServerConnector;
import com.intellij.remoteServer.runtime.ServerTaskExecutor;
import com.intellij.remoteServer.runtime.deployment.DeploymentLogManager;
import com.intellij.remoteServer.runtime.deployment.DeploymentStatus;
import com.intellij.remoteServer.runtime.deployment.DeploymentTask;
import com.intellij.remoteServer.runtime.deployment.ServerRuntimeInstance;
import com.intellij.remoteServer.util.AgentTaskExecutor;
import com.intellij.remoteServer.util.CallbackWrapper;
import com.intellij.remoteServer.util.CloudApplicationRuntime;
import com.intellij.remoteServer.util.CloudNotifier;
import com.intellij.remoteServer.util.CloudServerRuntimeInstance;
import com.intellij.remoteServer.util.ServerRuntimeException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class OS3ServerRuntimeInstance extends CloudServerRuntimeInstance<OSDeploymentConfiguration, OS3CloudAgent, OSCloudConfiguration> {
    /**
     * Used only for the agent's debug output in doConnect.
     */
    private static final Logger LOG = Logger.getInstance("#" + OS3ServerRuntimeInstance.class.getName());

    /**
     * Module name and jar path are passed to the base class so it can load the agent-side classes.
     */
    private static final String SPECIFICS_MODULE_NAME = "OpenShift3Srv";
    private static final String SPECIFICS_JAR_PATH = "specifics/openShiftSpecifics.jar";

    /**
     * Matched as a substring of the pod status, so any status text that contains it gets the error
     * icon.
     */
    private static final String POD_STATUS_FAILED = "Failed";

    public OS3ServerRuntimeInstance(RemoteServer<OSCloudConfiguration> server, ServerTaskExecutor taskExecutor,
                                    List<File> clientLibrary) throws Exception {
        // The server configuration is cast to the agent base config. The class name in the last
        // argument names the implementation of OS3CloudAgent that the base class loads.
        super(
                (CloudAgentConfigBase) server.getConfiguration(),
                taskExecutor,
                clientLibrary,
                Collections.emptyList(),
                SPECIFICS_MODULE_NAME,
                SPECIFICS_JAR_PATH,
                OS3CloudAgent.class,
                "com.intellij.javaee.openshift.agent.cloud.OS3CloudAgentImpl");

    }

    /**
     * Nodes are built in getApplications instead, so the base factory for a single remote
     * application is unsupported.
     */
    @Override
    protected CloudApplicationRuntime createApplicationRuntime(CloudRemoteApplication application) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected List<CloudApplicationRuntime> getApplications() throws ServerRuntimeException {
        // The whole tree walk runs as one agent task; a ServerRuntimeException from the executor
        // reaches the caller.
        return getAgentTaskExecutor().execute(() -> {
            List<CloudApplicationRuntime> result = new ArrayList<>();
            collectProjectsRuntime(result);
            return result;
        });
    }

    /**
     * Resulting order: for each project, its services, each followed by its pods, and then the
     * project itself last. For example, project P with service S and pods A and B gives S, A, B,
     * P.
     */
    private void collectProjectsRuntime(List<CloudApplicationRuntime> result) {
        for (OS3Project project: getAgent().getApplications()) {
            // A project has no parent and always has the fixed label "Project".
            OS3ApplicationRuntime projectRuntime =
                    new OS3ApplicationRuntime(getTaskExecutor(), getAgentTaskExecutor(), project, null,
                            new DeploymentStatus(AllIcons.Actions.GroupByPackage, "Project", false));
            collectServices(result, project, projectRuntime);
            result.add(projectRuntime);
        }
    }

    private void collectServices(List<CloudApplicationRuntime> result, OS3Project project, OS3ApplicationRuntime projectRuntime) {
        for (OS3Service service: project.getServices()) {
            OS3ApplicationRuntime serviceRuntime =
                    new OS3ApplicationRuntime(getTaskExecutor(), getAgentTaskExecutor(), service, projectRuntime,
                            new DeploymentStatus(AllIcons.Actions.GroupByModuleGroup, "Service", false));
            // A service is added before its pods, while a project is added after its children.
            result.add(serviceRuntime);
            collectPods(result, service, serviceRuntime);
        }
    }

    private void collectPods(List<CloudApplicationRuntime> result, OS3Service service, OS3ApplicationRuntime serviceRuntime) {
        for (OS3Pod pod: service.getPods()) {
            // The status may be null; the node then gets the default icon and the label "Pod".
            String podStatus = pod.getStatus();
            // For example, a status of "Failed" shows the error icon, and "Running" shows the
            // default one.
            Icon statusIcon = podStatus != null && podStatus.contains(POD_STATUS_FAILED)
                    ? AllIcons.General.BalloonError
                    : AllIcons.Actions.GroupByModule;

            // Pods get the subclass so that showLog is available on their nodes.
            OS3ApplicationRuntime podRuntime =
                    new OS3PodApplicationRuntime(getTaskExecutor(), getAgentTaskExecutor(), pod, serviceRuntime,
                            new DeploymentStatus(statusIcon, StringUtil.notNullize(podStatus, "Pod"), false));
            result.add(podRuntime);
        }
    }

    /**
     * Returns at once and gives the caller no result; the request runs on the server task
     * executor. A failure becomes an error notification titled with the cloud type's name instead
     * of being thrown.
     */
    public void createProject(final OS3ProjectRequestConfig config) {
        getTaskExecutor().submit(() -> {
            try {
                // Uses the value-returning form of execute, so the agent call finishes inside this
                // task and its ServerRuntimeException can be caught here.
                getAgentTaskExecutor().execute(() -> {
                    getAgent().createProject(config);
                    return null;
                });
            }
            catch (ServerRuntimeException e) {
                CloudNotifier notifier = new CloudNotifier(OSCloudType.getInstance().getPresentableName());
                notifier.showMessage(e.getMessage(), MessageType.ERROR);
            }
        });
    }

    @Override
    public void deploy(@NotNull DeploymentTask<OSDeploymentConfiguration> task,
                       @NotNull DeploymentLogManager logManager,
                       @NotNull ServerRuntimeInstance.DeploymentOperationCallback callback) {
        // Deploying is not offered for this server type, so any call throws.
        throw new UnsupportedOperationException();
    }

    /**
     * Empty: nothing is torn down on disconnect.
     */
    @Override
    public void disconnect() {
    }

    @Override
    public void connect(ServerConnector.ConnectionCallback<OSDeploymentConfiguration> callback) {
        doConnect(callback);
    }

    private void doConnect(final ServerConnector.ConnectionCallback<OSDeploymentConfiguration> callback) {
        // The callback form of execute: the wrapper turns the outcome of the agent task into
        // connected or errorOccurred on the connection callback.
        getAgentTaskExecutor().execute(() -> {
                    OSCloudAgentConfig cloudAgentConfig = getConfiguration();
                    // The agent executor also serves as the agent's error handler; agent debug
                    // output goes to LOG at debug level.
                    getAgent().connect(cloudAgentConfig, getAgentTaskExecutor(),
                            new CloudAgentLogger() {
                                @Override
                                public void debugEx(Exception e) {
                                    LOG.debug(e);
                                }

                                @Override
                                public void debug(String message) {
                                    LOG.debug(message);
                                }
                            });
                    // There is no value to return; success alone triggers onSuccess.
                    return null;
                },
                new CallbackWrapper() {
                    @Override
                    public void onSuccess(Object result) {
                        // Hands this instance to the caller as the connected runtime.
                        callback.connected(OS3ServerRuntimeInstance.this);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        callback.errorOccurred(errorMessage);
                    }
                });
    }

    /**
     * Node type used only for pods; it adds log viewing on top of the shared runtime.
     */
    public static class OS3PodApplicationRuntime extends OS3ApplicationRuntime<OS3Pod> {
        public OS3PodApplicationRuntime(
                ServerTaskExecutor taskExecutor,
                AgentTaskExecutor agentTaskExecutor,
                OS3Pod pod,
                OS3ApplicationRuntime parent,
                DeploymentStatus status) {
            super(taskExecutor, agentTaskExecutor, pod, parent, status);
        }

        /**
         * Runs a logging task bound to this node: the pod writes its log into the handler the task
         * supplies, and onDone is passed on to perform.
         */
        public void showLog(Project project, Runnable onDone) {
            new CloudApplicationRuntime.LoggingTask(this) {
                @Override
                protected void run(CloudAgentLoggingHandler loggingHandler) {
                    getApplication().showLog(loggingHandler);
                }
            }.perform(project, onDone);
        }
    }
}
