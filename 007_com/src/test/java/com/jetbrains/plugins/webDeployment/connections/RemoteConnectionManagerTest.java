/*
 * Builds a server and project on a temporary folder through DeploymentTestSupport and gets the
 * registered RemoteConnectionManager service. It then checks pooling across threads. With a limit
 * of 1, a second open blocks while a different server on the same folder still connects.
 * Publishing a config change with a raised limit then lets the blocked open finish.
 */
package com.jetbrains.plugins.webDeployment.connections;

import com.intellij.idea.PluginDescriptors;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.jetbrains.plugins.webDeployment.DeploymentTestSupport;
import com.jetbrains.plugins.webDeployment.WebDeploymentTopics;
import com.jetbrains.plugins.webDeployment.config.AccessType;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class RemoteConnectionManagerTest {
  @Test
  void poolLimitsOpenConnectionsAndTakesNewLimitOnConfigChange(@TempDir Path dir) throws Exception {
    DeploymentTestSupport s = new DeploymentTestSupport(dir);
    // The limit is set before the first open, so that open fills the pool.
    s.server.getFileTransferConfig().getAdvancedOptions().setMaxConnections(1);
    RemoteConnectionManager manager = (RemoteConnectionManager)PluginDescriptors.serviceFor(RemoteConnectionManager.class).instance();
    // The service found through the plugin descriptors is the same instance that getInstance
    // returns.
    assertSame(manager, RemoteConnectionManager.getInstance());
    RemoteConnection first = manager.openConnection(s.project, "t", s.server, FileTransferConfig.Origin.Default, null, null);
    assertTrue(first.getRoot().exists());

    // Runs on another thread because this open is expected to block.
    CompletableFuture<RemoteConnection> second = openAsync(manager, s.project, s.server);
    // a second server on the same folder connects in a pool of its own, not in the first one's (full) pool
    WebServerConfig twin = new WebServerConfig("twin", "mounted");
    twin.getFileTransferConfig().setAccessType(AccessType.MOUNT);
    twin.getFileTransferConfig().setMountedFolder(s.remote.toString());
    openAsync(manager, s.project, twin).get(5, TimeUnit.SECONDS).close();
    // After 300 ms the second open of the full server is still waiting.
    assertThrows(TimeoutException.class, () -> second.get(300, TimeUnit.MILLISECONDS));
    s.server.getFileTransferConfig().getAdvancedOptions().setMaxConnections(2);
    // The limit is raised to 2 before the change is published. The open still waiting must then
    // complete within 5 seconds.
    ApplicationManager.getApplication().getMessageBus().syncPublisher(WebDeploymentTopics.DEPLOYMENT_CONFIG).deploymentConfigChanged();
    RemoteConnection other = second.get(5, TimeUnit.SECONDS);
    other.close();
    first.close();
    assertTrue(first.isClosed());
  }

  /**
   * Opens on the common pool and wraps any checked exception in an IllegalStateException, since
   * the supplier cannot throw one. A failure then reaches the caller of get as an
   * ExecutionException.
   */
  private static CompletableFuture<RemoteConnection> openAsync(RemoteConnectionManager manager, Project project, WebServerConfig server) {
    return CompletableFuture.supplyAsync(() -> {
      try {
        return manager.openConnection(project, "t", server, FileTransferConfig.Origin.Default, null, null);
      }
      catch (Exception e) {
        throw new IllegalStateException(e);
      }
    });
  }
}
