/*
 * Uploads local helper files to a remote SDK host over a web-deployment connection, and skips the
 * upload when the credentials already record a version check, unless a snapshot re-upload is
 * requested. uploadHelpers wraps doCopyHelpers in a modal or background task, chosen by the modal
 * flag. doCopyHelpers opens a connection and compares the remote build.txt with the local IDE
 * build string. If they differ, it maps every helper path to the remote directory, scans the files
 * into transfer operations, appends an operation that writes the local version, and runs them in
 * order. The credentials object carries the checked flag across calls, and
 * RemoteSdkExecutionContext gives the deployment code a minimal context with a fixed overwrite
 * answer and no-op reporting.
 */
package com.jetbrains.plugins.remotesdk;

import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Progressive;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.MessageType;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.remote.RemoteFile;
import com.intellij.remote.RemoteSdkCredentials;
import com.intellij.ultimate.UltimateVerifier;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.plugins.webDeployment.ConnectionOwner;
import com.jetbrains.plugins.webDeployment.DeploymentMode;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.DeploymentRevisionTracker;
import com.jetbrains.plugins.webDeployment.ExecutionContext;
import com.jetbrains.plugins.webDeployment.FileTransferUtil;
import com.jetbrains.plugins.webDeployment.PublishUtils;
import com.jetbrains.plugins.webDeployment.TransferOperation;
import com.jetbrains.plugins.webDeployment.TransferTask;
import com.jetbrains.plugins.webDeployment.actions.PublishActionUtil;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnection;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnectionManager;

import java.awt.Component;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.vfs2.FileName;
import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class RemoteTransfer {
  private static final Logger LOG = Logger.getInstance(RemoteTransfer.class);
  /**
   * Name of the version file kept directly under the remote helpers path; writeHelpersVersion
   * stores the local build string in it and helpersUpdateNeeded compares against it.
   */
  @NonNls private static final String VERSION_FILE = "build.txt";

  /**
   * Resolves a local path to its VirtualFile through the local file system; the result is
   * nullable, so a path that does not exist becomes null in the collection handed to scanFiles.
   */
  private static final Function<String, VirtualFile> PATH_TO_VFILE = new Function<String, VirtualFile>() {
    @Override
    @Nullable
    public VirtualFile apply(String path) {
      return LocalFileSystem.getInstance().findFileByPath(path);
    }
  };

  @Nullable private final Project myProject;
  @NotNull private final ConnectionOwner myConnectionOwner;
  @NotNull private final RemoteSdkCredentials myRemoteSdkCredentials;
  /**
   * Read by createTask to pick Task.Modal or Task.Backgroundable; new instances start modal until
   * setTransferTaskModal(false) is called.
   */
  private boolean myTransferTaskModal = true;

  /**
   * The connection owner is built from the project and the component and is later passed to every
   * openConnection call.
   */
  protected RemoteTransfer(@Nullable Project project, @Nullable Component component, @NotNull RemoteSdkCredentials remoteSdkCredentials) {
    myProject = project;
    myConnectionOwner = ConnectionOwnerFactory.createConnectionOwner(project, component);
    myRemoteSdkCredentials = remoteSdkCredentials;
  }

  @Nullable
  public Project getProject() {
    return myProject;
  }

  @NotNull
  public RemoteSdkCredentials getRemoteSdkCredentials() {
    return myRemoteSdkCredentials;
  }

  /**
   * Returns at once when the helpers version was already checked and uploadOnSnapshot is false;
   * otherwise it builds a non-cancellable task around doCopyHelpers.
   */
  protected void uploadHelpers(final boolean uploadOnSnapshot, @NotNull final Collection<String> helpersPaths, @NotNull final String remoteHelperPath, @NotNull final String title) {
    if(myRemoteSdkCredentials.isHelpersVersionChecked() && !uploadOnSnapshot) {
      return;
    }
    LOG.info("Uploading helpers to " + remoteHelperPath);
    final Task process = createTask(myProject, title, false, new Progressive() {
        @Override
        public void run(@NotNull final ProgressIndicator indicator) {
          doCopyHelpers(indicator, title, uploadOnSnapshot, helpersPaths, remoteHelperPath);
        }
      });
    // With no indicator on the current thread, the task is started through ProgressManager inside
    // invokeAndWaitIfNeeded, which runs the runnable on the event dispatch thread and waits for it
    // to return; with an indicator, the work runs directly under it, so no new task or dialog is
    // created.
    if(!ProgressManager.getInstance().hasProgressIndicator()) {
      UIUtil.invokeAndWaitIfNeeded(new Runnable() {
        @Override
        public void run() {
          ProgressManager.getInstance().run(process);
        }
      });
    }
    else {
      //run in existing indicator
      process.run(ProgressManager.getInstance().getProgressIndicator());
    }
  }

  /**
   * Both branches only delegate run to the given Progressive, so the modal flag changes how the
   * task is shown, not what it does; canBeCancelled is passed through unchanged.
   */
  @NotNull
  protected Task createTask(@Nullable Project project, @NotNull final String title, boolean canBeCancelled, @NotNull final Progressive progressive) {
    if(isTransferTaskModal()) {
      return new Task.Modal(project, title, canBeCancelled) {
        @Override
        public void run(@NotNull final ProgressIndicator indicator) {
          progressive.run(indicator);
        }
      };
    }
    return new Task.Backgroundable(project, title, canBeCancelled) {
      @Override
      public void run(@NotNull final ProgressIndicator indicator) {
        progressive.run(indicator);
      }
    };
  }

  /**
   * Builds a throwaway server config from the credentials, connects, and uploads only if
   * helpersUpdateNeeded says so; on success or on a transfer error it ends by marking the version
   * as checked.
   */
  private void doCopyHelpers(ProgressIndicator indicator, String title, boolean uploadOnSnapshot, Collection<String> helpersPaths, String remoteHelperPath) {
    final FileTransferConfig fileTransferConfig = RemoteSdkUtil.createFromRemoteCredentials(myRemoteSdkCredentials);
    final WebServerConfig webServerConfig = new WebServerConfig();
    webServerConfig.setFileTransferConfig(fileTransferConfig);
    // The same id later keys the path mappings stored in the publish config, tying those mappings
    // to this server config.
    webServerConfig.setId("UploadHelpers" + webServerConfig.toString());
    try {
      final RemoteConnection connection = openConnection(title, webServerConfig, indicator);
      final RemoteSdkExecutionContext context = getRemoteSdkExecutionContext(indicator, connection, webServerConfig);
      // promptForOverwrite in the context returns this stored flag for every source and target
      // pair, so each overwrite query is answered true.
      context.setPromptForOverwrite(true);
      if (helpersUpdateNeeded(indicator, connection, myRemoteSdkCredentials, uploadOnSnapshot)) {
        context.getConfig().setPathMappings(webServerConfig.getId(), createMapping(helpersPaths, remoteHelperPath));
        try {
          // Collections2.transform gives a lazy view, so each path is resolved through
          // PATH_TO_VFILE when scanFiles iterates it.
          final TransferTask.ListBased.ResultWithErrors resultWithErrors = PublishActionUtil
            .scanFiles(context, Collections2.transform(helpersPaths, PATH_TO_VFILE));
          // Copied into a mutable list so the version write can be appended; because it is added
          // last, build.txt is written only after all scanned helper operations have run.
          final List<TransferOperation> operations = Lists.newArrayList(resultWithErrors.operations);
          final TransferOperation copyVersion = writeHelpersVersion(connection, myRemoteSdkCredentials);
          if (copyVersion != null) {
            operations.add(copyVersion);
          }

          // Operations run in list order; checkCanceled is called before each one, so a cancelled
          // indicator stops the loop before the next operation starts.
          for (TransferOperation operation : operations) {
            context.getProgressIndicator().checkCanceled();
            context.getProgressIndicator().setText(operation.getProgressText(context));
            operation.execute(context);
          }
        }
        catch (final Exception e) {
          UIUtil.invokeLaterIfNeeded(new Runnable() {
            @Override
            public void run() {
              LOG.error("Can't copy helpers", e);
              Messages.showErrorDialog(e.getMessage(), "Error Copying Helpers");
            }
          });
        }
      }
      LOG.info("Helpers upload successfully completed");
    }
    catch (final FileSystemException ex) {
      LOG.warn(ex);
      if (PublishUtils.isAuthFail(ex)) {
        PublishUtils.clearPasswordIfNotStored(webServerConfig.getFileTransferConfig());
      }
      UIUtil.invokeLaterIfNeeded(new Runnable() {
        @Override
        public void run() {
          Messages.showErrorDialog(ex.getMessage(), "Error Copying Helpers");
        }
      });
      return;
    }

    // The checked flag is set unless the connection or version check failed. Later calls
    // then return early unless uploadOnSnapshot is true.
    myRemoteSdkCredentials.setHelpersVersionChecked(true);
  }

  /**
   * Opens the connection for the shared connection owner with the default origin; being final,
   * subclasses cannot change how connections are opened.
   */
  protected final RemoteConnection openConnection(@NotNull final String title,
                                                  @NotNull final WebServerConfig webServerConfig,
                                                  @Nullable final ProgressIndicator indicator) throws FileSystemException {
    return RemoteConnectionManager.getInstance().openConnection(myConnectionOwner, title, webServerConfig,
                                                                FileTransferConfig.Origin.Default, null, indicator);
  }

  /**
   * Overridable factory for the execution context used by doCopyHelpers.
   */
  protected RemoteSdkExecutionContext getRemoteSdkExecutionContext(ProgressIndicator indicator, RemoteConnection connection, WebServerConfig webServerConfig) {
    return new RemoteSdkExecutionContext(myProject, indicator, webServerConfig, connection);
  }

  /**
   * Returns true when the remote version text is empty, differs from the local build string, or
   * the local build ends with ".SNAPSHOT" and updateOnSnapshot is set. For example, remote "A.1"
   * against local "A.2" gives true, and equal "A.SNAPSHOT" on both sides gives true only when
   * updateOnSnapshot is true.
   */
  private static boolean helpersUpdateNeeded(@NotNull final ProgressIndicator indicator,
                                             @NotNull final RemoteConnection connection,
                                             @NotNull final RemoteSdkCredentials data,
                                             final boolean updateOnSnapshot) throws FileSystemException {
    // resolveFile sits outside the try, so a failure to resolve reaches the caller as
    // FileSystemException instead of being treated as needing an update.
    final FileObject versionFile =
      connection.getFileSystem().resolveFile(new RemoteFile(data.getHelpersPath(), VERSION_FILE).getPath());
    try {
      // Any IOException while reading, including a vfs2 FileSystemException, which extends it, is
      // caught below and answered with true, so a missing or unreadable version file forces an
      // upload; the bytes are decoded with the platform default charset.
      final String content = new String(FileTransferUtil.getContent(versionFile, indicator));
      final String localContent = getLocalVersion();
      LOG.info("Remote helpers version is " + content + ", local helpers version is " + localContent);
      return content.length() <= 0 || (!localContent.equals(content) || (localContent.endsWith(".SNAPSHOT") && updateOnSnapshot));
    }
    catch (IOException e) {
      LOG.info("Failed to retrieve helpers version file", e);
      return true;
    }
  }

  /**
   * The local version is the running IDE's build number rendered as a string; the same value is
   * both compared and written.
   */
  private static String getLocalVersion() {
    return ApplicationInfo.getInstance().getBuild().asString();
  }

  @Nullable
  private static TransferOperation writeHelpersVersion(@NotNull final RemoteConnection connection, @NotNull final RemoteSdkCredentials data) throws FileSystemException {
    final FileObject target =
      connection.getFileSystem().resolveFile(new RemoteFile(data.getHelpersPath(), VERSION_FILE).getPath());
    return new TransferOperation() {
      @Override
      public String getProgressText(ExecutionContext context) {
        return "Writing version file";
      }

      public String getDetailedText(ExecutionContext context) {
        return "Writing to " + target.getName();
      }

      @Override
      public void execute(ExecutionContext context) throws FileSystemException {
        if (!target.exists()) {
          target.createFile();
        }
        final PrintWriter pw = new PrintWriter(target.getContent().getOutputStream());
        try {
          pw.print(getLocalVersion());
        }
        finally {
          // Closing the PrintWriter in finally flushes the printed text and closes the remote
          // output stream even if printing fails.
          pw.close();
        }
      }

      public String getErrorMessage(ExecutionContext context, String reason) {
        return "Can't write helpers version";
      }

      public void onLocalMove(FileObject sourceFrom, FileObject sourceTo) throws FileSystemException {
      }
    };
  }

  @NotNull
  private static List<DeploymentPathMapping> createMapping(@NotNull final Collection<String> paths, @NotNull final String remotePath) {
    final Collection<DeploymentPathMapping> mappings = Collections2.transform(paths, new Function<String, DeploymentPathMapping>() {
      @Override
      public DeploymentPathMapping apply(String path) {
        final DeploymentPathMapping mapping = new DeploymentPathMapping();
        mapping.setLocalPath(path);
        mapping.setDeployPath(remotePath);
        return mapping;
      }
    });
    return Lists.newArrayList(mappings);
  }

  @NotNull
  protected String[] getAdditionalExcludePatterns() {
    return ArrayUtil.EMPTY_STRING_ARRAY;
  }

  public boolean isTransferTaskModal() {
    return myTransferTaskModal;
  }

  public void setTransferTaskModal(boolean transferTaskModal) {
    myTransferTaskModal = transferTaskModal;
  }

  /**
   * Minimal ExecutionContext for helper uploads: counters, console output, balloons, affected
   * roots and selection callbacks do nothing, while answers such as multiple operations,
   * non-cancellable, tolerated permission errors, custom mode and a deaf revision tracker are
   * fixed.
   */
  protected final class RemoteSdkExecutionContext implements ExecutionContext {
    @Nullable private final Project myProject;
    private final ProgressIndicator myProgressIndicator;

    private PublishConfig myPublishConfig;
    private WebServerConfig myWebServerConfig;
    private RemoteConnection myConnection;
    private boolean myPromptForOverwrite;
    private boolean myServerSideModification = true;

    private RemoteSdkExecutionContext(@Nullable Project project,
                                      ProgressIndicator progressIndicator,
                                      WebServerConfig webServerConfig, RemoteConnection connection) {
      myProject = project;
      myProgressIndicator = progressIndicator;
      myWebServerConfig = webServerConfig;
      myConnection = connection;
      // Each context gets its own PublishConfig with timestamp-checked overwrite prompts;
      // getAdditionalExcludePatterns is called on the enclosing instance, so a subclass override
      // applies here.
      myPublishConfig = new PublishConfig(project, UltimateVerifier.getInstance());
      myPublishConfig.setPromptOnRemoteOverwrite(PublishConfig.PromptOnRemoteOverwrite.CHECK_TIMESTAMP);
      myPublishConfig.setExcludeMask(StringUtil.join(ArrayUtil.mergeArrays(
        PublishConfig.DEFAULT_EXCLUDES, getAdditionalExcludePatterns()), ";"));
    }

    public PublishConfig getConfig() {
      return myPublishConfig;
    }

    public void incCounter(String counterTitle) {
    }

    public void incBytesTransmitted(long bytes) {
    }

    public void console(String message, ConsoleViewContentType type) {
    }

    public boolean isMultipleOperations() {
      return true;
    }

    public void showBalloon(String message, MessageType type) {
    }

    public void setPromptForOverwrite(boolean promptForOverwrite) {
      myPromptForOverwrite = promptForOverwrite;
    }

    public boolean promptForOverwrite(@Nullable FileObject source, @NotNull FileObject target) throws IOException {
      return myPromptForOverwrite;
    }

    public ProgressIndicator getProgressIndicator() {
      return myProgressIndicator;
    }

    public void addAffectedRoot(FileName fileName, boolean remote) {
    }

    public boolean isServerSideModification() {
      return myServerSideModification;
    }

    public void setServerSideModification(boolean serverSideModification) {
      myServerSideModification = serverSideModification;
    }

    public WebServerConfig getServer() {
      return myWebServerConfig;
    }

    /**
     * Resolves the path against the connection's file system, then refreshes either the file and
     * its parents through DeploymentPathUtils or just the file itself before returning it.
     */
    public FileObject findRemoteFile(WebServerConfig.RemotePath path, boolean refreshUpRecursively) throws FileSystemException {
      final FileObject file = myWebServerConfig.findFile(myConnection.getFileSystem(), path);
      if (refreshUpRecursively) {
        DeploymentPathUtils.refreshRemoteFile(file, this);
      }
      else {
        file.refresh();
      }
      return file;
    }

    public boolean isTolerateSetPermissionsErrors() {
      return true;
    }

    @Nullable
    public Project getProject() {
      return myProject;
    }

    public boolean isCancellable() {
      return false;
    }

    public void scheduleForSelection(WebServerConfig.RemotePath remotePath, Object requestor) {
    }

    public void setCurrentFileFraction(double fraction) {
    }

    public void setIgnoreOverwriting(boolean ignore) {
    }

    public DeploymentMode getDeploymentMode() {
      return DeploymentMode.CUSTOM;
    }

    public DeploymentRevisionTracker getRevisionTracker() {
      return DeploymentRevisionTracker.DEAF;
    }
  }
}
