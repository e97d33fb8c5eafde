/*
 * Builds the transfer operations for a drag and drop between local and remote files: an upload, a
 * download, or a move within the server when both ends are remote. Each dragged source is resolved
 * to a same-named child of the target folder, and addOperations walks folders recursively, adding
 * copies, folder creations, remote moves and deletes. Remote targets are scheduled for selection
 * in the tree after they transfer. When a remote move meets an existing entry, the user is asked
 * on the UI thread whether to overwrite or merge. A "do not ask again" answer is kept for files
 * and for folders separately for the rest of the task, and purely local drags throw
 * IllegalStateException.
 */
package com.jetbrains.plugins.webDeployment.ui.remotebrowser.dnd;

import com.intellij.CommonBundle;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.keymap.impl.IdeKeyEventDispatcher;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.ui.treeStructure.Tree;
import com.intellij.ultimate.UltimateVerifier;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.DeploymentRevisionTracker;
import com.jetbrains.plugins.webDeployment.ExecutionContext;
import com.jetbrains.plugins.webDeployment.ExtendedNotificationBrowserTask;
import com.jetbrains.plugins.webDeployment.TransferOperation;
import com.jetbrains.plugins.webDeployment.TransferTask;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.actions.WebDeploymentDataKeys;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnection;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTree;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileType;
import org.apache.commons.vfs2.NameScope;
import org.jetbrains.annotations.NotNull;

class DnDTask extends ExtendedNotificationBrowserTask {
  private final Tree myTree;
  private final WebServerConfig myServer;
  private final Collection<FileObject> mySourceFiles;
  private final FileObject myTarget;
  private final boolean myRemoteSource;
  private final boolean myRemoteTarget;
  /**
   * Taken from the tree's data when the task is built and handed back through
   * getExistingConnection.
   */
  private final RemoteConnection myConnection;

  /**
   * Created lazily, one for folders and one for files; they keep a remembered answer across the
   * whole recursive walk of one task.
   */
  private MyDoNotAskOption myFoldersDoNotAsk;
  private MyDoNotAskOption myFilesDoNotAsk;

  public DnDTask(Project project,
                 final ServerTree tree, final WebServerConfig server, final Collection<FileObject> files,
                 final FileObject toDir, final boolean sourceDeployment, final boolean targetDeployment) {
    // Without a project, the tree serves as the context and a new PublishConfig is built; the last
    // argument is true only when both ends are remote.
    super(project != null ? project : tree,
          project != null ? PublishConfig.getInstance(project) : new PublishConfig(null, UltimateVerifier.getInstance()),
          server, getTaskTitle(sourceDeployment, targetDeployment),
          IdeKeyEventDispatcher.isModalContext(tree), tree, getErrorTitle(sourceDeployment, targetDeployment, server, files, toDir),
          DeploymentRevisionTracker.DEAF, targetDeployment, sourceDeployment && targetDeployment);
    myTree = tree;
    myServer = server;
    mySourceFiles = files;
    myTarget = toDir;
    myRemoteSource = sourceDeployment;
    myRemoteTarget = targetDeployment;
    myConnection = WebDeploymentDataKeys.REMOTE_CONNECTION.getData(tree);
  }

  private static String getErrorTitle(final boolean sourceDeployment, final boolean targetDeployment, final WebServerConfig serverConfig, final Collection<FileObject> sourceFiles, final FileObject targetFile) {
    final String sourceFilesDescription = RemoteMoveProvider.getFilesDescription(sourceFiles, serverConfig, true, sourceDeployment);
    final String targetDescription = RemoteMoveProvider.getFileDescription(targetFile, serverConfig, true, targetDeployment);

    return WDBundle.message("0.1.to.2", getActionName(sourceDeployment, targetDeployment), sourceFilesDescription, targetDescription);
  }

  /**
   * Both ends remote gives move, a remote source gives download, and a remote target gives upload;
   * neither end remote throws.
   */
  private static String getActionName(boolean remoteSource, boolean remoteTarget) {
    if (remoteSource && remoteTarget) {
      return WDBundle.message("action.move");
    }

    if (remoteSource) {
      return WDBundle.message("action.download");
    }

    if (remoteTarget) {
      return WDBundle.message("action.upload");
    }

    throw new IllegalStateException("Totally local operations have nothing to do with deployment.");
  }

  private static String getTaskTitle(boolean remoteSource, boolean remoteTarget) {
    return remoteSource && remoteTarget ? WDBundle.message("move.error.title") : WDBundle.message("0.items", getActionName(remoteSource, remoteTarget));
  }

  @Override
  protected TransferTask.ListBased.ResultWithErrors buildOperationsList(ExecutionContext context) {
    context.getProgressIndicator().checkCanceled();
    context.getProgressIndicator().setText(WDBundle.message("processing.0", WDBundle.message("files", mySourceFiles.size(), mySourceFiles.size())));
    context.setIgnoreOverwriting(true);
    List<TransferOperation> operations = new LinkedList<TransferOperation>();
    List<String> messages = new LinkedList<String>();
    for (FileObject source : mySourceFiles) {
      try {
        // NameScope.CHILD resolves the name only as a direct child, so dragging /a/x.txt onto /b
        // gives /b/x.txt.
        FileObject newFile = myTarget.resolveFile(source.getName().getBaseName(), NameScope.CHILD);
        addOperations(source, newFile, operations, context);
      } catch (FileSystemException ex) {
        String sourcePath;

        if (myRemoteSource) {
          sourcePath = context.getServer().getPresentablePath(source);
        } else {
          sourcePath = DeploymentPathUtils.getLocalPath(source);
        }

        messages.add(getFailureMessage(sourcePath));
      }
    }
    // The collected operations and all failure messages are returned together.
    return new TransferTask.ListBased.ResultWithErrors(operations, DeploymentPathUtils.ErrorsAndExclusions.reportErrors(messages));
  }

  private String getFailureMessage(String sourcePath) {
    // The action name is lower-cased inside the message, e.g. "download".
    return WDBundle.message("failed.to.0.1", getActionName(myRemoteSource, myRemoteTarget).toLowerCase(), sourcePath);
  }

  /**
   * The result tells a merging remote move whether every entry under source was queued, so the
   * emptied source folder may be deleted; for uploads and downloads it is always true, and errors
   * are thrown instead.
   */
  private boolean addOperations(final FileObject source, final FileObject target, final List<TransferOperation> operations, @NotNull final ExecutionContext context) throws FileSystemException {
    if (myRemoteSource && myRemoteTarget) {
      return addPureRemoteMove(source, target, operations, context);
    } else if (myRemoteSource == myRemoteTarget) {
      throw new IllegalStateException("Totally local operations have nothing to do with deployment.");
    }

    final FileType type = source.getType();
    if (type == FileType.FILE) {
      operations.add(new TransferOperation.Copy(source, target) {
        @Override
        public void execute(ExecutionContext context) throws FileSystemException {
          super.execute(context);

          // Only uploads select the new file in the remote tree; downloads land locally.
          if (myRemoteTarget) {
            context.scheduleForSelection(myServer.getRemotePath(target), myTree);
          }
        }
      });
      return true;
    } else {
      // A folder is created only when it is missing; an existing folder just receives the copied
      // children.
      if (! target.exists()) {
        operations.add(new TransferOperation.CreateFolder(target));
      }

      boolean totalMove = true;
      for (FileObject child : source.getChildren()) {
        FileObject newFile = target.resolveFile(child.getName().getBaseName(), NameScope.CHILD);

        totalMove &= addOperations(child, newFile, operations, context);
      }
      return totalMove;
    }
  }

  private boolean addPureRemoteMove(final FileObject source, final FileObject target, final List<TransferOperation> operations, final ExecutionContext context) throws FileSystemException {
    // Dropping an entry onto itself queues nothing and returns false, so an enclosing merge keeps
    // its source folder.
    if (target.equals(source)) return false;
    boolean equalNames;
    // Name equality follows the server's case sensitivity, so "Readme" and "README" match on a
    // case-insensitive server.
    if (context.getServer().isCaseSensitive()) {
      equalNames = source.getName().getBaseName().equals(target.getName().getBaseName());
    } else {
      equalNames = source.getName().getBaseName().equalsIgnoreCase(target.getName().getBaseName());
    }

    if (equalNames && target.exists()) {
      final boolean isFolder = source.getType() == FileType.FOLDER;
      final Ref<Integer> resultRef = new Ref<Integer>();

      // One remembered answer is kept for folders and one for files.
      final MyDoNotAskOption doNotAskOption = getDoNotAskOption(isFolder);
      if (! doNotAskOption.isSelected) {
        final String message =
          WDBundle.message(isFolder ? "merge.folder.message" : "overwrite.file.message", context.getServer().getPresentablePath(target));
        // The dialog must run on the UI thread; this task thread blocks until it closes, and
        // ModalityState.any() lets it appear while a modal progress dialog is open.
        ApplicationManager.getApplication().invokeAndWait(new Runnable() {
          public void run() {
            int result = Messages.showYesNoCancelDialog(message, WDBundle.message("move.error.title"), CommonBundle.getYesButtonText(),
                                                        CommonBundle.getNoButtonText(), CommonBundle.getCancelButtonText(), null, doNotAskOption);
            resultRef.set(result);
          }
        }, ModalityState.any());
      } else {
        // A ticked "do not ask" box reuses the exit code the dialog returned when it was ticked.
        resultRef.set(doNotAskOption.exitCode);
      }

      if (resultRef.get() == DialogWrapper.OK_EXIT_CODE) {
        boolean totalMove = true;
        if (isFolder) {
          // merge: move the children one by one, then drop the emptied source folder
          for (FileObject child : source.getChildren()) {
            FileObject newFile = target.resolveFile(child.getName().getBaseName(), NameScope.CHILD);

            totalMove &= addOperations(child, newFile, operations, context);
          }
          // The source folder is deleted only if every child was queued, so children the user
          // declined stay in place.
          if (totalMove) {
            operations.add(new TransferOperation.Delete(source, true, false));
          }
        } else {
          // Unlike the move for the case with no conflict, the last argument is true here, where
          // the target already exists.
          operations.add(new TransferOperation.RemoteMove(source, target, source.getType() == FileType.FOLDER, true) {
            @Override
            public void execute(ExecutionContext context) throws FileSystemException {
              super.execute(context);
              context.scheduleForSelection(myServer.getRemotePath(target), myTree);
            }
          });
        }
        return totalMove;
      } else if (resultRef.get() == 2) {
        // cancel button of the yes/no/cancel dialog
        throw new ProcessCanceledException();
      }
      // A "No" answer queues nothing and returns false, so an enclosing merge keeps its parent
      // folder.
      return false;
    } else {
      // With no conflict, the whole file or folder moves in a single operation.
      operations.add(new TransferOperation.RemoteMove(source, target, source.getType() == FileType.FOLDER, false) {
        @Override
        public void execute(ExecutionContext context) throws FileSystemException {
          super.execute(context);
          context.scheduleForSelection(myServer.getRemotePath(target), myTree);
        }
      });
    }
    return true;
  }

  @Override
  protected RemoteConnection getExistingConnection() {
    return myConnection;
  }

  @Override
  protected boolean stopOnFirstError() {
    // The first failing operation stops the rest of the task.
    return true;
  }

  private MyDoNotAskOption getDoNotAskOption(final boolean isFolder) {
    if (isFolder) {
      if (myFoldersDoNotAsk == null) {
        myFoldersDoNotAsk = new MyDoNotAskOption(true);
      }
      return myFoldersDoNotAsk;
    } else {
      if (myFilesDoNotAsk == null) {
        myFilesDoNotAsk = new MyDoNotAskOption(false);
      }
      return myFilesDoNotAsk;
    }
  }

  /**
   * Records the checkbox state and the exit code the dialog closed with, so later conflicts of the
   * same kind reuse that code without asking again.
   */
  private static class MyDoNotAskOption implements DialogWrapper.DoNotAskOption {
    private boolean isSelected;
    private int exitCode;
    private final boolean myIsFolder;

    private MyDoNotAskOption(boolean isFolder) {
      myIsFolder = isFolder;
    }

    public boolean isToBeShown() {
      return true;
    }

    public void setToBeShown(boolean value, int exitCode) {
      // The dialog passes false when the user ticks "do not ask", which marks the option as
      // selected.
      isSelected = ! value;
      this.exitCode = exitCode;
    }

    public boolean canBeHidden() {
      return true;
    }

    public boolean shouldSaveOptionsOnCancel() {
      // Returning false asks the dialog not to store the checkbox choice when the user cancels.
      return false;
    }

    public String getDoNotShowMessage() {
      // The argument 1 or 0 picks the folder or file wording of the message.
      return WDBundle.message("use.it.for.all.0", myIsFolder ? 1 : 0);
    }
  }
}
