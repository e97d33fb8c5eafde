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

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.Nullable;

/**
 * What one transfer runs with: the server and its files, the options, the direction and the progress.
 */
public interface ExecutionContext {
  @Nullable
  Project getProject();

  PublishConfig getConfig();

  WebServerConfig getServer();

  ProgressIndicator getProgressIndicator();

  /** The server's file at the path, refreshed (with its parents when asked). */
  FileObject findRemoteFile(WebServerConfig.RemotePath path, boolean refreshUpRecursively) throws FileSystemException;

  /** True when files go to the server, false when they come from it; a context uploads unless it says otherwise. */
  default boolean isUpload() {
    return true;
  }

  void setIgnoreOverwriting(boolean ignore);

  /** Remembers a remote path to select afterwards in the requestor's tree. */
  void scheduleForSelection(WebServerConfig.RemotePath path, Object requestor);

  /** The context of a transfer task: its open connection, and the remote paths to select in trees afterwards. */
  class Default implements ExecutionContext {
    private final Project myProject;
    private final PublishConfig myConfig;
    private final WebServerConfig myServer;
    private final ProgressIndicator myProgressIndicator;
    private final RemoteConnection myConnection;
    private final boolean myUpload;
    private boolean myIgnoreOverwriting;
    private final Map<Tree, List<WebServerConfig.RemotePath>> mySelections = new LinkedHashMap<>();

    public Default(@Nullable Project project, PublishConfig config, WebServerConfig server, ProgressIndicator progressIndicator,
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

    @Override
    public FileObject findRemoteFile(WebServerConfig.RemotePath path, boolean refreshUpRecursively) throws FileSystemException {
      FileObject file = myConnection.resolve(path);
      file.refresh();
      return file;
    }

    @Override
    public boolean isUpload() {
      return myUpload;
    }

    public boolean isIgnoreOverwriting() {
      return myIgnoreOverwriting;
    }

    public void setIgnoreOverwriting(boolean ignoreOverwriting) {
      myIgnoreOverwriting = ignoreOverwriting;
    }

    @Override
    public synchronized void scheduleForSelection(WebServerConfig.RemotePath path, Object tree) {
      mySelections.computeIfAbsent((Tree)tree, t -> new ArrayList<>()).add(path);
    }

    public synchronized Map<Tree, List<WebServerConfig.RemotePath>> getScheduledSelections() {
      return new LinkedHashMap<>(mySelections);
    }
  }
}
