/*
 * Keeps one RemoteConnectionPool per distinct root URI, connection options and server id, and
 * hands out connections from it. openConnection builds the key, then under one lock finds or
 * creates the pool. When it creates one, it also registers the pool's removal for when a Project
 * owner is disposed or a Component owner is hidden. Connections themselves are created outside the
 * lock. The manager listens for deployment config changes on the application message bus and
 * passes each server's settings to every pool.
 */
package com.jetbrains.plugins.webDeployment.connections;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.util.EventDispatcher;
import com.intellij.util.ui.update.Activatable;
import com.intellij.util.ui.update.UiNotifyConnector;
import com.jetbrains.plugins.webDeployment.ConnectionOwner;
import com.jetbrains.plugins.webDeployment.DeploymentConfigChangeListener;
import com.jetbrains.plugins.webDeployment.WebDeploymentTopics;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;

import java.awt.Component;
import java.util.EventListener;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemOptions;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RemoteConnectionManager implements DeploymentConfigChangeListener {
  /**
   * Set as the commons-net default FTP system type at construction, but only when no value exists
   * yet.
   */
  public static final String DEFAULT_IDE_FTP_SYSTEM_TYPE = "UNIX default system type provided by IDE";

  /**
   * Pools are keyed by root URI, then by connection options, then by server (a pool connects as its
   * server). There is no equals or hashCode, so this key works only in a sorted map.
   */
  private static class ConnectionKey implements Comparable<ConnectionKey> {
    private final String              myUri;
    private final FileSystemOptions myFileSystemOptions;
    private final String myServerId;

    private ConnectionKey(String uri, FileSystemOptions fileSystemOptions, String serverId) {
      myUri = uri;
      myFileSystemOptions = fileSystemOptions;
      myServerId = serverId;
    }

    @Override
    public int compareTo(ConnectionKey o) {
      // Orders keys by URI, then options, then server id; a zero result means two keys share one
      // pool.
      int i = myUri.compareTo(o.myUri);
      if (i == 0) {
        i = myFileSystemOptions.compareTo(o.myFileSystemOptions);
      }
      if (i == 0) {
        i = myServerId.compareTo(o.myServerId);
      }
      return i;
    }
  }

  /**
   * A dispatcher of these listeners is passed both to getConnectionOptions and to
   * createConnection.
   */
  public interface ForceDisconnectListener extends EventListener {
    void forceDisconnect();
  }

  /**
   * Guards every read and write of myPools, including the removals done by the disposal and hide
   * callbacks.
   */
  private final Object                LOCK  = new Object();
  private final Map<ConnectionKey, RemoteConnectionPool> myPools = new TreeMap<ConnectionKey, RemoteConnectionPool>();

  public static RemoteConnectionManager getInstance() {
    return ServiceManager.getService(RemoteConnectionManager.class);
  }

  public RemoteConnectionManager() {
    Application app = ApplicationManager.getApplication();
    // The bus connection is tied to the application, so the subscription lasts as long as the
    // application.
    app.getMessageBus().connect(app).subscribe(WebDeploymentTopics.DEPLOYMENT_CONFIG, this);
    if (System.getProperty("org.apache.commons.net.ftp.systemType.default") == null) {
      // default FTP system type, used unless one is already configured
      System.setProperty("org.apache.commons.net.ftp.systemType.default", DEFAULT_IDE_FTP_SYSTEM_TYPE);
    }
    deploymentConfigChanged();
  }

  /** Opens a connection whose dialogs go to the owner's project, else to its component; one with neither is kept for the application. */
  public RemoteConnection openConnection(@NotNull ConnectionOwner owner,
                                         @NotNull String title,
                                         @NotNull WebServerConfig server,
                                         @NotNull FileTransferConfig.Origin origin,
                                         @Nullable EventDispatcher<ForceDisconnectListener> forceDisconnectDispatcher,
                                         @Nullable ProgressIndicator pi) throws FileSystemException {
    Project project = owner.getProjectForDialogCreation();
    return openConnection(project != null ? project : owner.getComponentForDialogCreation(), title, server, origin, forceDisconnectDispatcher, pi);
  }

  public RemoteConnection openConnection(@NotNull final Object projectOrComponent,
                                          @NotNull final String title,
                                          @NotNull final WebServerConfig server,
                                          @NotNull final FileTransferConfig.Origin origin,
                                          @Nullable EventDispatcher<ForceDisconnectListener> forceDisconnectDispatcher,
                                          @Nullable ProgressIndicator pi) throws FileSystemException {
    // The key is built before the lock is taken, so getConnectionOptions runs outside it; calls
    // with equal URI, options and id reach the same pool.
    final ConnectionKey key =
      new ConnectionKey(server.getFileTransferConfig().getRootUri(),
                        server.getConnectionOptions(projectOrComponent, title, origin, forceDisconnectDispatcher, pi), server.getId());
    RemoteConnectionPool pool;
    // Lookup and insertion share one critical section, so concurrent callers with the same key
    // never create two pools.
    synchronized (LOCK) {
      pool = myPools.get(key);
      if (pool == null) {
        pool = new RemoteConnectionPool(server, projectOrComponent, title, origin);
        myPools.put(key, pool);
        if (projectOrComponent instanceof Project) {
          Disposable d = new Disposable() {
            public void dispose() {
              synchronized (LOCK) {
                myPools.remove(key);
              }
            }
          };
          // Pools opened for the default project are removed only when the application is
          // disposed.
          if (((Project)projectOrComponent).isDefault()) {
            Disposer.register(ApplicationManager.getApplication(), d);
          }
          else {
            Disposer.register(((Project)projectOrComponent), d);
          }
        }
        else if (projectOrComponent != null) {
          // For a Component owner, the pool is dropped when the component is hidden, and a later
          // open with the same key builds a fresh pool.
          new UiNotifyConnector((Component)projectOrComponent, new Activatable.Adapter() {
            public void hideNotify() {
              synchronized (LOCK) {
                myPools.remove(key);
              }
            }
          });
        }
      }
    }
    // Runs after LOCK is released, so a slow connect does not hold up other callers.
    return pool.createConnection(forceDisconnectDispatcher, pi);
  }

  @Override
  public void deploymentConfigChanged() {
    synchronized (LOCK) {
      final List<WebServerConfig> newServers = WebServersConfigManager.getInstance().getServers(false);
      for (WebServerConfig newServer : newServers) {
        for (RemoteConnectionPool pool : myPools.values()) {
          pool.updateMaxConnections(newServer);
        }
      }
    }
  }

  /**
   * Changes to options and excluded paths leave the pools untouched.
   */
  @Override
  public void optionsChanged() {}

  @Override
  public void excludedPathsChanged() {}
}
