/*
 * Runs one transfer with one server in the background and keeps what it reports. run hands control
 * to doRun. ListBased implements doRun: it opens a connection unless the subclass supplies one,
 * builds an ExecutionContext, asks the subclass for its operations, executes them in order and
 * prints a summary. Every error goes through reportError, which both stores it for getErrors and
 * prints it. Subclasses tune the run through getExistingConnection and stopOnFirstError.
 */
package com.jetbrains.plugins.webDeployment;

import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnection;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnectionManager;
import com.jetbrains.plugins.webDeployment.ui.FileTransferToolWindow;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A background transfer between the project and one deployment server.
 */
public abstract class TransferTask extends Task.Backgroundable {
  private static final Logger LOG = Logger.getInstance(TransferTask.class.getName());

  protected final ConnectionOwner myConnectionOwner;
  protected final boolean myUpload;
  protected final PublishConfig myConfig;
  protected final WebServerConfig myServer;
  private final boolean myPrintToToolWindow;
  private final boolean myRefreshLocalFiles;
  protected final DeploymentRevisionTracker myRevisionTracker;
  /**
   * Collects every error reported by this task; doRun counts as a success exactly when this list
   * is empty.
   */
  private final List<String> myErrors = new ArrayList<>();

  protected TransferTask(@Nullable Project project, ConnectionOwner connectionOwner, boolean upload, PublishConfig config,
                         WebServerConfig server, String title, boolean canBeCancelled, boolean printToToolWindow,
                         boolean refreshLocalFiles, DeploymentRevisionTracker revisionTracker) {
    super(project, title, canBeCancelled);
    myConnectionOwner = connectionOwner;
    myUpload = upload;
    myConfig = config;
    myServer = server;
    myPrintToToolWindow = printToToolWindow;
    myRefreshLocalFiles = refreshLocalFiles;
    myRevisionTracker = revisionTracker;
  }

  @Override
  public void run(@NotNull ProgressIndicator pi) {
    // doRun's success flag is dropped here; callers learn the outcome from getErrors.
    doRun(pi);
  }

  /** Runs the transfer; true when it ended with no error. */
  protected abstract boolean doRun(ProgressIndicator pi);

  /** A connection of the caller to run on (left open), or null to open one for this task. */
  @Nullable
  protected RemoteConnection getExistingConnection() {
    return null;
  }

  /**
   * With false, a failed step is reported and the remaining steps still run; with true, doRun ends
   * after the first error, including errors found while listing.
   */
  protected boolean stopOnFirstError() {
    return false;
  }

  public List<String> getErrors() {
    return myErrors;
  }

  protected void reportError(String error) {
    myErrors.add(error);
    print(error, ConsoleViewContentType.ERROR_OUTPUT);
  }

  protected void print(String text, ConsoleViewContentType type) {
    // Tool-window output needs a project; without one, or when it was not asked for, the text goes
    // to the IDE log at info level.
    if (myPrintToToolWindow && getProject() != null) {
      FileTransferToolWindow.print(getProject(), myServer, text, type);
    }
    else {
      LOG.info(text);
    }
  }

  protected void refreshLocalFiles() {
    // Only downloads change local files, so an upload never triggers the asynchronous refresh of
    // the local file system.
    if (myRefreshLocalFiles && !myUpload) {
      LocalFileSystem.getInstance().refresh(true);
    }
  }

  /** A transfer of the operations a subclass lists for the context. */
  public abstract static class ListBased extends TransferTask {
    /**
     * Set at the start of each doRun and kept after it, so getContext returns null only before the
     * first run.
     */
    private ExecutionContext.Default myContext;

    public ListBased(@Nullable Project project, ConnectionOwner connectionOwner, boolean upload, PublishConfig config,
                     WebServerConfig server, String title, boolean canBeCancelled, boolean printToToolWindow,
                     boolean refreshLocalFiles, DeploymentRevisionTracker revisionTracker) {
      super(project, connectionOwner, upload, config, server, title, canBeCancelled, printToToolWindow, refreshLocalFiles, revisionTracker);
    }

    public ListBased(@NotNull Project project, boolean upload, PublishConfig config, WebServerConfig server, String title,
                     boolean canBeCancelled, boolean printToToolWindow, boolean refreshLocalFiles, DeploymentRevisionTracker revisionTracker) {
      // Convenience form that derives the connection owner from the project.
      this(project, ConnectionOwnerFactory.createConnectionOwner(project), upload, config, server, title, canBeCancelled,
           printToToolWindow, refreshLocalFiles, revisionTracker);
    }

    /** The operations to run and the errors and exclusions found while listing them. */
    public static class ResultWithErrors {
      public final List<TransferOperation> operations;
      private final DeploymentPathUtils.ErrorsAndExclusions myErrors;

      public ResultWithErrors(List<? extends TransferOperation> operations, DeploymentPathUtils.ErrorsAndExclusions errors) {
        // The operations are copied, so later changes to the caller's list do not reach the run.
        this.operations = new ArrayList<>(operations);
        myErrors = errors;
      }

      public List<TransferOperation> getOperations() {
        return operations;
      }

      public DeploymentPathUtils.ErrorsAndExclusions getErrors() {
        return myErrors;
      }
    }

    protected abstract ResultWithErrors buildOperationsList(ExecutionContext context) throws FileSystemException;

    @Nullable
    protected ExecutionContext.Default getContext() {
      return myContext;
    }

    @Override
    protected boolean doRun(ProgressIndicator pi) {
      // A connection supplied by the subclass is used but not closed; only a connection opened
      // here is closed in finally.
      RemoteConnection connection = getExistingConnection();
      boolean ownConnection = connection == null;
      int done = 0;
      int excluded = 0;
      try {
        if (ownConnection) {
          // Without a project, the connection owner's component is passed as the owner when
          // opening the connection.
          Object owner = getProject() != null ? getProject() : myConnectionOwner.getComponentForDialogCreation();
          connection = RemoteConnectionManager.getInstance()
            .openConnection(owner, getTitle(), myServer, FileTransferConfig.Origin.Default, null, pi);
        }
        // The context is built only once the connection exists, and buildOperationsList sees the
        // same context that the operations later run with.
        myContext = new ExecutionContext.Default(getProject(), myConfig, myServer, pi, connection, myUpload);
        ResultWithErrors result = buildOperationsList(myContext);
        // Excluded items are only counted for the summary; they are not errors.
        excluded = result.getErrors().getExcluded().size();
        for (String error : result.getErrors().getErrors()) {
          reportError(error);
        }
        // Listing errors are reported before any step runs; with stopOnFirstError they end the run
        // before the first step.
        if (!getErrors().isEmpty() && stopOnFirstError()) return false;
        for (TransferOperation operation : result.getOperations()) {
          // Cancellation is checked between steps; the resulting ProcessCanceledException is
          // caught below and reported.
          pi.checkCanceled();
          try {
            operation.execute(myContext);
            // done counts only steps that finished without an exception. Example: 10 steps with 2
            // failures give done = 8, and the summary shows 2 errors plus any listing errors.
            done++;
            print(operation.getProgressText(myContext), ConsoleViewContentType.NORMAL_OUTPUT);
          }
          catch (FileSystemException e) {
            reportError(WDBundle.message("transfer.failed", operation.getProgressText(myContext), PublishUtils.getMessage(e, true)));
            if (stopOnFirstError()) break;
          }
        }
        return getErrors().isEmpty();
      }
      catch (FileSystemException e) {
        reportError(PublishUtils.getMessage(e, true));
        return false;
      }
      catch (ProcessCanceledException e) {
        // A cancellation without a message is reported as Cancelled, so it too makes getErrors
        // non-empty.
        reportError(e.getMessage() == null ? "Cancelled" : e.getMessage());
        return false;
      }
      finally {
        // The summary and the local refresh run on every exit, including failure and cancellation;
        // connection can still be null if opening it threw.
        if (ownConnection && connection != null) connection.close();
        print(WDBundle.message("transfer.summary", done, getErrors().size(), excluded), ConsoleViewContentType.SYSTEM_OUTPUT);
        refreshLocalFiles();
      }
    }
  }
}
