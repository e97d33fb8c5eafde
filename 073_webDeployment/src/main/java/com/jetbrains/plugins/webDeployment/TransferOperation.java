/*
 * Defines the steps a transfer runs one after another. Each subclass gets its targets when it is
 * built and does its work in execute against the shared ExecutionContext. It names what it touched
 * in getProgressText, which the runner prints after a success and puts into error messages.
 * Failures come out as FileSystemException, so a runner can record one step's error and carry on.
 * Copy, CreateFolder and RemoteMove work on FileObjects fixed up front, while Delete can instead
 * resolve its file from a remote path when it runs.
 */
package com.jetbrains.plugins.webDeployment;

import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.Selectors;

/**
 * One step of a transfer, run against the context's connection.
 */
public abstract class TransferOperation {
  /**
   * A thrown FileSystemException marks this step as failed; the shown runner reports it and goes
   * on to the next step unless it stops on the first error.
   */
  public abstract void execute(ExecutionContext context) throws FileSystemException;

  /** What the step works on, for the progress and the transfer log. */
  public abstract String getProgressText(ExecutionContext context);

  /** Copies a file over its target. */
  public static class Copy extends TransferOperation {
    private final FileObject mySource;
    private final FileObject myTarget;

    public Copy(FileObject source, FileObject target) {
      mySource = source;
      myTarget = target;
    }

    @Override
    public void execute(ExecutionContext context) throws FileSystemException {
      // SELECT_SELF selects only the source itself, not its descendants, so a folder's contents
      // are not copied by this step.
      myTarget.copyFrom(mySource, Selectors.SELECT_SELF);
    }

    @Override
    public String getProgressText(ExecutionContext context) {
      // The target's path names the step, since that is where the file ends up.
      return myTarget.getName().getPath();
    }
  }

  public static class CreateFolder extends TransferOperation {
    private final FileObject myTarget;

    public CreateFolder(FileObject target) {
      myTarget = target;
    }

    @Override
    public void execute(ExecutionContext context) throws FileSystemException {
      myTarget.createFolder();
    }

    @Override
    public String getProgressText(ExecutionContext context) {
      return myTarget.getName().getPath();
    }
  }

  /** Deletes a file, or a folder with what it holds when recursive; a missing one is an error unless ignoreMissing. */
  public static class Delete extends TransferOperation {
    private final FileObject myFile;
    private final WebServerConfig.RemotePath myPath;
    private final boolean myRecursive;
    private final boolean myIgnoreMissing;

    public Delete(FileObject file, boolean recursive, boolean ignoreMissing) {
      this(file, null, recursive, ignoreMissing);
    }

    public Delete(WebServerConfig.RemotePath path, boolean recursive, boolean ignoreMissing) {
      this(null, path, recursive, ignoreMissing);
    }

    private Delete(FileObject file, WebServerConfig.RemotePath path, boolean recursive, boolean ignoreMissing) {
      myFile = file;
      myPath = path;
      myRecursive = recursive;
      myIgnoreMissing = ignoreMissing;
    }

    @Override
    public void execute(ExecutionContext context) throws FileSystemException {
      // When built from a RemotePath, the file is looked up only now through the context's
      // connection, so the operation can be created before any connection is open.
      FileObject file = myFile != null ? myFile : context.findRemoteFile(myPath, false);
      if (!file.exists()) {
        // With ignoreMissing, a missing file ends the step quietly; otherwise it fails, naming the
        // path from getProgressText.
        if (myIgnoreMissing) return;
        throw new FileSystemException("Not found: " + getProgressText(context));
      }
      if (myRecursive) {
        // deleteAll removes the item and everything under it, while a plain delete signals failure
        // by returning false, which is turned into an exception.
        file.deleteAll();
      }
      else if (!file.delete()) {
        throw new FileSystemException("Cannot delete: " + getProgressText(context));
      }
    }

    @Override
    public String getProgressText(ExecutionContext context) {
      return myFile != null ? myFile.getName().getPath() : myPath.path;
    }
  }

  /** Moves an item on the server; with overwrite an existing target is deleted first. */
  public static class RemoteMove extends TransferOperation {
    private final FileObject mySource;
    private final FileObject myTarget;
    private final boolean myFolder;
    private final boolean myOverwrite;

    public RemoteMove(FileObject source, FileObject target, boolean folder, boolean overwrite) {
      mySource = source;
      myTarget = target;
      myFolder = folder;
      myOverwrite = overwrite;
    }

    @Override
    public void execute(ExecutionContext context) throws FileSystemException {
      // An existing target fails the move unless overwrite is set; with overwrite, the target and
      // everything under it are removed before moveTo.
      if (myTarget.exists()) {
        if (!myOverwrite) throw new FileSystemException("Already exists: " + getProgressText(context));
        myTarget.deleteAll();
      }
      mySource.moveTo(myTarget);
    }

    @Override
    public String getProgressText(ExecutionContext context) {
      // Example: a folder move of /a to /b reads "/a/ -> /b"; the trailing slash only marks
      // folders.
      return mySource.getName().getPath() + (myFolder ? "/" : "") + " -> " + myTarget.getName().getPath();
    }
  }
}
