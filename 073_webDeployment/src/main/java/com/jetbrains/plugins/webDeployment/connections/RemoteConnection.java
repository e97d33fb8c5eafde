package com.jetbrains.plugins.webDeployment.connections;

import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.util.ThrowableRunnable;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystem;
import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.Nullable;

/**
 * One open connection to a deployment server: its root file and the paths resolved through it. Closing
 * gives the connection back to its pool.
 */
public class RemoteConnection {
  private final FileObject myRoot;
  private final Runnable myRelease;
  private boolean myClosed;

  public RemoteConnection(FileObject root, Runnable release) {
    myRoot = root;
    myRelease = release;
  }

  public FileObject getRoot() {
    return myRoot;
  }

  public FileSystem getFileSystem() {
    return myRoot.getFileSystem();
  }

  public FileObject resolve(WebServerConfig.RemotePath path) throws FileSystemException {
    return myRoot.getFileSystem().resolveFile(path.path);
  }

  /** Runs an operation on the server; operations of one connection run one at a time. */
  public synchronized void executeServerOperation(ThrowableRunnable<FileSystemException> operation, @Nullable ProgressIndicator pi)
    throws FileSystemException {
    if (myClosed) throw new FileSystemException("Connection is closed");
    if (pi != null) pi.checkCanceled();
    operation.run();
  }

  public synchronized boolean isClosed() {
    return myClosed;
  }

  public synchronized void close() {
    if (!myClosed) {
      myClosed = true;
      myRelease.run();
    }
  }
}
