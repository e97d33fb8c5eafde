/*
 * Limits how many connections are open at once by counting them in myOpen under the pool's own
 * monitor. createConnection waits while that count has reached myMaxConnections, takes a slot, and
 * then resolves the root URI through Commons VFS outside the lock. Each RemoteConnection is given
 * release as a callback, which frees its slot and wakes any waiters. updateMaxConnections changes
 * the limit for a matching server and wakes waiters so they check it again.
 */
package com.jetbrains.plugins.webDeployment.connections;

import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.util.EventDispatcher;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.VFS;
import org.jetbrains.annotations.Nullable;

/**
 * Connections to one server root with one set of options; no more than the server's maximum are
 * open at once, further callers wait for one to close.
 */
public class RemoteConnectionPool {
  private final WebServerConfig myServer;
  private final Object myProjectOrComponent;
  private final String myTitle;
  private final FileTransferConfig.Origin myOrigin;
  /**
   * A value of zero or below means no limit, because the wait loop only runs while this is
   * positive.
   */
  private int myMaxConnections;
  private int myOpen;

  public RemoteConnectionPool(WebServerConfig server, Object projectOrComponent, String title, FileTransferConfig.Origin origin) {
    myServer = server;
    myProjectOrComponent = projectOrComponent;
    myTitle = title;
    myOrigin = origin;
    myMaxConnections = server.getFileTransferConfig().getAdvancedOptions().getMaxConnections();
  }

  public RemoteConnection createConnection(@Nullable EventDispatcher<RemoteConnectionManager.ForceDisconnectListener> forceDisconnectDispatcher,
                                           @Nullable ProgressIndicator pi) throws FileSystemException {
    synchronized (this) {
      // Waiting in 100 ms steps rather than indefinitely means cancellation through pi is checked
      // even when no release ever notifies. For example, with a limit of 2 and two connections
      // open, a third caller polls here until one closes.
      while (myMaxConnections > 0 && myOpen >= myMaxConnections) {
        if (pi != null) pi.checkCanceled();
        try {
          wait(100);
        }
        catch (InterruptedException e) {
          // The interrupt flag is restored before the interruption is reported as a
          // FileSystemException.
          Thread.currentThread().interrupt();
          throw new FileSystemException("Interrupted while waiting for a connection");
        }
      }
      // The slot is taken while the lock is still held, before the slow resolve, so two callers
      // cannot both pass the check and exceed the limit.
      myOpen++;
    }
    try {
      FileObject root = VFS.getManager().resolveFile(myServer.getFileTransferConfig().getRootUri(),
        myServer.getConnectionOptions(myProjectOrComponent, myTitle, myOrigin, forceDisconnectDispatcher, pi));
      return new RemoteConnection(root, this::release);
    }
    catch (FileSystemException | RuntimeException e) {
      // A failed resolve gives its slot back. Without this, every failure would permanently lower
      // the number of usable connections.
      release();
      throw e;
    }
  }

  private synchronized void release() {
    myOpen--;
    notifyAll();
  }

  /** Takes the new maximum when the server is this pool's one. */
  public synchronized void updateMaxConnections(WebServerConfig server) {
    // Servers are matched by id, and a config for any other server is ignored.
    if (server.getId().equals(myServer.getId())) {
      myMaxConnections = server.getFileTransferConfig().getAdvancedOptions().getMaxConnections();
      // Wakes waiters so a raised limit, say from 1 to 2, lets one of them through at once.
      notifyAll();
    }
  }
}
