/*
 * Uploads or deletes a list of local files on the web server that belongs to this target's host,
 * placing each file directly under the target path. transfer and delete look the server up through
 * the transport manager by host id, then pass the files to an upload or delete wrapper. The
 * wrapper builds one path mapping per file in a cloned publish configuration and queues a
 * list-based transfer task on the dispatch thread. It then blocks on a semaphore until the task's
 * run has finished and returns whether the task reported success. Subclasses supply only the task
 * title and the list of operations.
 */
package com.jetbrains.plugins.webDeployment.transport;

import com.intellij.javaee.transport.TransportHostTargetManaged;
import com.intellij.javaee.transport.TransportManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.concurrency.Semaphore;
import com.intellij.util.xmlb.annotations.Transient;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.DeploymentRevisionTracker;
import com.jetbrains.plugins.webDeployment.ExecutionContext;
import com.jetbrains.plugins.webDeployment.TransferOperation;
import com.jetbrains.plugins.webDeployment.TransferTask;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.actions.PublishActionUtil;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WebDeploymentTransportHostTarget extends TransportHostTargetManaged {
  /**
   * Remote directory that concatPaths joins with each transferred file's name to form its deploy
   * path.
   */
  private String myTargetPath;

  public WebDeploymentTransportHostTarget() {
  }

  public String getTargetPath() {
    return myTargetPath;
  }

  public void setTargetPath(final String targetPath) {
    myTargetPath = targetPath;
  }

  @Transient
  public boolean transfer(final Project project, final List<VirtualFile> files) {
    // Returns false without starting any task when no server can be found for this target's host
    // id.
    final WebServerConfig serverConfig = findWebServerConfig();
    return (serverConfig != null) && new TransferUpload(project, serverConfig).transfer(files);
  }

  @Transient
  public boolean delete(final Project project, final List<VirtualFile> files) {
    final WebServerConfig serverConfig = findWebServerConfig();
    return (serverConfig != null) && new TransferDelete(project, serverConfig).transfer(files);
  }

  @Nullable
  private WebServerConfig findWebServerConfig() {
    // The cast requires that the host registered under this id is a WebDeploymentTransportHost; a
    // host of another type throws ClassCastException here.
    final WebDeploymentTransportHost host = (WebDeploymentTransportHost) TransportManager.getInstance().findHost(getHostId());
    return (host == null) ? null : host.getServer();
  }

  /**
   * Both parts are trimmed and joined with exactly one added slash, and backslashes become forward
   * slashes, so " C:\www " and "a.txt" give "C:/www/a.txt"; a left part already ending in "/"
   * produces a double slash.
   */
  private static String concatPaths(@NotNull final String leftPart, @NotNull final String rightPart) {
    String leftTrimmed = leftPart.trim();
    String rightTrimmed = rightPart.trim();
    return FileUtil.toSystemIndependentName(leftTrimmed + "/" + rightTrimmed);
  }

  /**
   * Carries the project and server for one transfer call; subclasses decide the task title and
   * which operations the task performs.
   */
  private abstract class TransferWrapper {
    private final Project myProject;
    private final WebServerConfig myServerConfig;

    public TransferWrapper(final Project project, final WebServerConfig serverConfig) {
      myProject = project;
      myServerConfig = serverConfig;
    }

    protected final WebServerConfig getWebServerConfig() {
      return myServerConfig;
    }

    public boolean transfer(final List<VirtualFile> filesToTransfer) {
      final PublishConfig publishConfig = PublishConfig.getInstance(myProject);
      // The per-call mappings go into this cloned configuration, which is the one handed to the
      // task, instead of into the instance returned by getInstance.
      final PublishConfig separatePublishConfig = publishConfig.clone();
      final List<DeploymentPathMapping> mappings = new ArrayList<DeploymentPathMapping>();
      for (VirtualFile fileToTransfer : filesToTransfer) {
        final DeploymentPathMapping mapping = new DeploymentPathMapping();
        mapping.setLocalPath(fileToTransfer.getPath());
        // Only the file name is used, so with target "/www" the file "/home/u/site/index.html"
        // maps to "/www/index.html"; two files with the same name in different folders map to the
        // same deploy path.
        mapping.setDeployPath(concatPaths(myTargetPath, fileToTransfer.getName()));
        mapping.setWebPath("");
        mappings.add(mapping);
      }
      // The mapping list for this server's id is set on the clone, and TransferDelete later reads
      // these mappings back from the execution context's config.
      separatePublishConfig.setPathMappings(myServerConfig.getId(), mappings);

      final Semaphore done = new Semaphore();
      // With one permit taken up front, waitFor below blocks until run's finally block releases
      // it.
      done.down();
      // Stays null if doRun throws, which makes the method return false.
      final Ref<Boolean> resultRef = new Ref<Boolean>();
      final Runnable transferRunnable = new Runnable() {
        @Override
        public void run() {
          new TransferTask.ListBased(myProject, true, separatePublishConfig, myServerConfig, getTitle(), true, true, true,
                                     DeploymentRevisionTracker.DEAF) {
            protected ResultWithErrors buildOperationsList(ExecutionContext executionContext) throws FileSystemException {
              // Hands the original file list to the subclass, which builds the operations list
              // from it.
              return doBuildOperationsList(executionContext, filesToTransfer);
            }

            public void run(@NotNull ProgressIndicator indicator) {
              try {
                resultRef.set(doRun(indicator));
              }
              finally {
                // Released in finally so the waiting caller is woken even when doRun throws.
                done.up();
              }
            }
          }.queue();
        }
      };

      final Application application = ApplicationManager.getApplication();
      // The task is created and queued on the dispatch thread: directly when already on it,
      // otherwise through invokeAndWait, which returns once the runnable has run.
      if (application.isDispatchThread()) {
        transferRunnable.run();
      } else {
        application.invokeAndWait(transferRunnable, ModalityState.defaultModalityState());
      }
      done.waitFor();
      // Boolean.TRUE.equals turns a null result into false.
      return Boolean.TRUE.equals(resultRef.get());
    }

    protected abstract String getTitle();

    protected abstract TransferTask.ListBased.ResultWithErrors doBuildOperationsList(final ExecutionContext executionContext,
                                                      final List<VirtualFile> filesToTransfer) throws FileSystemException;
  }

  private class TransferUpload extends TransferWrapper {
    public TransferUpload(Project project, WebServerConfig serverConfig) {
      super(project, serverConfig);
    }

    @Override
    protected TransferTask.ListBased.ResultWithErrors doBuildOperationsList(ExecutionContext executionContext,
                                           final List<VirtualFile> filesToTransfer) throws FileSystemException {
      // Uploads scan the given files through PublishActionUtil.scanFiles with the execution
      // context that carries the per-file mappings.
      return PublishActionUtil.scanFiles(executionContext, filesToTransfer);
    }

    protected String getTitle() {
      return WDBundle.message("WebDeploymentTransportHostTarget.uploading.status", getWebServerConfig().getName());
    }
  }

  private class TransferDelete extends TransferWrapper {
    public TransferDelete(Project project, WebServerConfig serverConfig) {
      super(project, serverConfig);
    }

    @Override
    protected TransferTask.ListBased.ResultWithErrors doBuildOperationsList(ExecutionContext executionContext,
                                           final List<VirtualFile> filesToTransfer) throws FileSystemException {
      final List<TransferOperation.Delete> result = new ArrayList<TransferOperation.Delete>();
      DeploymentPathUtils.ErrorsAndExclusions errorsAndExclusions = new DeploymentPathUtils.ErrorsAndExclusions();
      // Walks the mappings stored for this server in the context's config, not the filesToTransfer
      // parameter, so each file is deleted at the deploy path that transfer mapped it to.
      for (DeploymentPathMapping mapping : executionContext.getConfig().getPathMappings(getWebServerConfig().getId())) {
        final WebServerConfig.RemotePath fullDeployPath = mapping.getFullDeployPath(getWebServerConfig());
        // Excluded remote paths are recorded in errorsAndExclusions and get no delete operation.
        if (PublishConfig.isRemotePathExcluded(fullDeployPath, getWebServerConfig(), executionContext.getConfig())) {
          errorsAndExclusions.addExcludedPath(fullDeployPath, getWebServerConfig());
        } else {
          result.add(new TransferOperation.Delete(fullDeployPath, false, true));
        }
      }
      return new TransferTask.ListBased.ResultWithErrors(result, errorsAndExclusions);
    }

    protected String getTitle() {
      return WDBundle.message("WebDeploymentTransportHostTarget.deleting.status", getWebServerConfig().getName());
    }
  }
}
