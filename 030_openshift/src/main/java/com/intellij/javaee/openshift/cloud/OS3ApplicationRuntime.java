/*
 * Wraps one project, service or pod as a node in the remote server tree. Each node holds the two
 * executors, a link to its parent and a status that is fixed when the node is built. The name is
 * read from the wrapped object only once, in the constructor, so a later change on the agent side
 * does not show until the nodes are rebuilt. Nodes are read-only: undeploy is reported as
 * unsupported and throws if it is called anyway.
 */
package com.intellij.javaee.openshift.cloud;

import com.intellij.javaee.openshift.agent.cloud.os3.OS3Application;
import com.intellij.remoteServer.ServerType;
import com.intellij.remoteServer.runtime.ServerTaskExecutor;
import com.intellij.remoteServer.runtime.deployment.DeploymentRuntime;
import com.intellij.remoteServer.runtime.deployment.DeploymentStatus;
import com.intellij.remoteServer.util.AgentTaskExecutor;
import com.intellij.remoteServer.util.CloudApplicationRuntime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OS3ApplicationRuntime<T extends OS3Application> extends CloudApplicationRuntime {

    private final ServerTaskExecutor myTaskExecutor;
    private final AgentTaskExecutor myAgentTaskExecutor;
    private final T myApplication;
    /**
     * Null for a project node; a service points to its project and a pod to its service.
     */
    private OS3ApplicationRuntime myParent;
    private final DeploymentStatus myStatus;

    public OS3ApplicationRuntime(
            ServerTaskExecutor taskExecutor,
            AgentTaskExecutor agentTaskExecutor,
            T application,
            OS3ApplicationRuntime parent,
            DeploymentStatus status) {
        // Reads the name once; a null application fails here with a NullPointerException.
        super(application.getName());
        myTaskExecutor = taskExecutor;
        myAgentTaskExecutor = agentTaskExecutor;
        myApplication = application;
        myParent = parent;
        myStatus = status;
    }

    public T getApplication() {
        return myApplication;
    }

    @Nullable
    @Override
    public DeploymentStatus getStatus() {
        return myStatus;
    }

    @Nullable
    @Override
    public CloudApplicationRuntime getParent() {
        return myParent;
    }

    @Override
    public ServerTaskExecutor getTaskExecutor() {
        return myTaskExecutor;
    }

    @Override
    public AgentTaskExecutor getAgentTaskExecutor() {
        return myAgentTaskExecutor;
    }

    @Override
    protected ServerType<?> getCloudType() {
        return OSCloudType.getInstance();
    }

    /**
     * Reported false so callers offer no undeploy; undeploy below throws if it is reached anyway.
     */
    @Override
    public boolean isUndeploySupported() {
        return false;
    }

    @Override
    public void undeploy(@NotNull DeploymentRuntime.UndeploymentTaskCallback callback) {
        throw new UnsupportedOperationException();
    }
}
