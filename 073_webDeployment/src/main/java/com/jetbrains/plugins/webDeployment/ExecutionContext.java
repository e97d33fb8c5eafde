package com.jetbrains.plugins.webDeployment;

import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.ui.treeStructure.Tree;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * What one transfer runs with: the server and its open connection, the options, the direction, the
 * progress, and the remote paths to select in trees afterwards.
 */
public class ExecutionContext {
  private final Project myProject;
  private final PublishConfig myConfig;
  private final WebServerConfig myServer;
  private final ProgressIndicator myProgressIndicator;
  private final RemoteConnection myConnection;
  private final boolean myUpload;
  private boolean myIgnoreOverwriting;
  private final Map<Tree, List<WebServerConfig.RemotePath>> mySelections = new LinkedHashMap<>();

  public ExecutionContext(@Nullable Project project, PublishConfig config, WebServerConfig server, ProgressIndicator progressIndicator,
                          RemoteConnection connection, boolean upload) {
    myProject = project;
    myConfig = config;
    myServer = server;
    myProgressIndicator = progressIndicator;
    myConnection = connection;
    myUpload = upload;
  }

  @Nullable
  public Project getProject() {
    return myProject;
  }

  public PublishConfig getConfig() {
    return myConfig;
  }

  public WebServerConfig getServer() {
    return myServer;
  }

  public ProgressIndicator getProgressIndicator() {
    return myProgressIndicator;
  }

  public RemoteConnection getConnection() {
    return myConnection;
  }

  /** True when files go to the server, false when they come from it. */
  public boolean isUpload() {
    return myUpload;
  }

  public boolean isIgnoreOverwriting() {
    return myIgnoreOverwriting;
  }

  public void setIgnoreOverwriting(boolean ignoreOverwriting) {
    myIgnoreOverwriting = ignoreOverwriting;
  }

  public synchronized void scheduleForSelection(WebServerConfig.RemotePath path, Tree tree) {
    mySelections.computeIfAbsent(tree, t -> new ArrayList<>()).add(path);
  }

  public synchronized Map<Tree, List<WebServerConfig.RemotePath>> getScheduledSelections() {
    return new LinkedHashMap<>(mySelections);
  }
}
