package com.intellij.javaee.view.tool;

import com.intellij.execution.RunManager;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.vfs.newvfs.BulkFileListener;
import com.intellij.openapi.vfs.newvfs.events.VFileEvent;
import com.intellij.util.messages.MessageBusConnection;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tracks whether what each server runs is what the project builds now: the stamp of each deployment's output when it
 * was deployed. When files change and a deployed output no longer has its stamp, the listener is told.
 */
public class ArtifactSyncTracker implements Disposable {
  private final Project myProject;
  private final Map<CommonStrategy, Map<DeploymentModel, Long>> myDeployedStamps = new ConcurrentHashMap<CommonStrategy, Map<DeploymentModel, Long>>();
  private final MessageBusConnection myConnection = ApplicationManager.getApplication().getMessageBus().connect();
  private volatile ArtifactSyncTrackerListener myListener;

  public ArtifactSyncTracker(Project project) {
    myProject = project;
    myConnection.subscribe(VirtualFileManager.VFS_CHANGES, new BulkFileListener() {
      public void after(List<? extends VFileEvent> events) {
        checkSync();
      }
    });
  }

  public void setListener(ArtifactSyncTrackerListener listener) {
    myListener = listener;
  }

  /** A deployed deployment is tracked from its output's current stamp; any other status ends its tracking. */
  public void updateDeploymentSync(CommonStrategy server, DeploymentModel model, DeploymentStatus status) {
    Map<DeploymentModel, Long> stamps = myDeployedStamps.computeIfAbsent(server, s -> new ConcurrentHashMap<DeploymentModel, Long>());
    if (status == DeploymentStatus.DEPLOYED) stamps.put(model, getStamp(model));
    else stamps.remove(model);
  }

  /** Whether the server runs the deployment's current output; true for one that is not tracked. */
  public boolean isSynced(CommonStrategy server, DeploymentModel model) {
    Map<DeploymentModel, Long> stamps = myDeployedStamps.get(server);
    Long stamp = stamps == null ? null : stamps.get(model);
    return stamp == null || stamp == getStamp(model);
  }

  /** Stops tracking the servers whose run configurations are gone. */
  public void updateServersList() {
    List<RunConfiguration> configurations = Arrays.asList(RunManager.getInstance(myProject).getAllConfigurations());
    myDeployedStamps.keySet().retainAll(configurations);
  }

  /** Tells the listener when some server runs an output older than the current one. */
  public void checkSync() {
    ArtifactSyncTrackerListener listener = myListener;
    for (Map.Entry<CommonStrategy, Map<DeploymentModel, Long>> entry : myDeployedStamps.entrySet()) {
      for (DeploymentModel model : entry.getValue().keySet()) {
        if (!isSynced(entry.getKey(), model)) {
          if (listener != null) listener.artifactsUnsynced();
          return;
        }
      }
    }
  }

  private static long getStamp(DeploymentModel model) {
    File file = model.getDeploymentSource() == null ? null : model.getDeploymentSource().getFile();
    return file == null ? 0 : file.lastModified();
  }

  public void dispose() {
    myConnection.disconnect();
  }
}
