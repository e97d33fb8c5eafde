/*
 * Adds a LOCAL server next to the support server and checks that the transport service still
 * offers a single host, of the mount type. It then stores a host target through the target
 * manager, and uploads and deletes two files through that target. Finally it shows that a target
 * naming an unknown server fails.
 */
package com.jetbrains.plugins.webDeployment.transport;

import com.intellij.idea.PluginDescriptors;
import com.intellij.javaee.transport.TransportHost;
import com.intellij.javaee.transport.TransportService;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.plugins.webDeployment.DeploymentTestSupport;
import com.jetbrains.plugins.webDeployment.config.AccessType;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class WebDeploymentTransportHostTargetTest {
  @Test
  void uploadsFilesFlatUnderTheTargetPathAndDeletesThem(@TempDir Path dir) throws Exception {
    DeploymentTestSupport s = new DeploymentTestSupport(dir);
    WebServerConfig inPlace = new WebServerConfig("in-place", "in place");
    inPlace.getFileTransferConfig().setAccessType(AccessType.LOCAL);
    // Copies the current server list, appends the in-place server, and stores the list back.
    List<WebServerConfig> servers = new ArrayList<>(WebServersConfigManager.getInstance().getServers(true));
    servers.add(inPlace);
    WebServersConfigManager.getInstance().setServers(servers);
    TransportService service = (TransportService)PluginDescriptors.of("com.intellij.javaee.transportService").get(0).instance();
    List<TransportHost> hosts = service.getHosts();
    // Two servers are configured, but only one host is offered, so the LOCAL server adds none.
    assertEquals(1, hosts.size());
    assertSame(WebDeploymentTransportService.MOUNT_TYPE, hosts.get(0).getType());

    WebDeploymentTransportHostTargetManager manager = WebDeploymentTransportHostTargetManager.getInstance();
    WebDeploymentTransportHostTarget target = new WebDeploymentTransportHostTarget();
    target.setHostId(s.server.getId());
    // Going by the remote paths checked below, the spaces around deploy do not end up in the
    // folder name.
    target.setTargetPath(" deploy ");
    // The manager is handed itself as the state to load.
    manager.loadState(manager);
    manager.setStateHostTargets(List.of(target));
    // The stored state returns exactly the one target set above.
    assertEquals(List.of(target), new ArrayList<>(manager.getState().getStateHostTargets()));

    // The two files are written to different local folders, lib and web.
    VirtualFile a = LocalFileSystem.getInstance().findFileByPath(DeploymentTestSupport.write(s.local.resolve("lib/a.jar"), "a").toString());
    VirtualFile b = LocalFileSystem.getInstance().findFileByPath(DeploymentTestSupport.write(s.local.resolve("web/b.war"), "b").toString());
    assertTrue(target.transfer(s.project, List.of(a, b)));
    // Both files land directly under deploy, with the local folders lib and web dropped.
    assertEquals("a", Files.readString(s.remote.resolve("deploy/a.jar")));
    assertEquals("b", Files.readString(s.remote.resolve("deploy/b.war")));
    assertTrue(target.delete(s.project, List.of(a, b)));
    // Deleting through the target removes the uploaded copy from the remote folder.
    assertFalse(Files.exists(s.remote.resolve("deploy/a.jar")));

    target.setHostId("no-such-server");
    // With a host id that matches no server, transfer returns false.
    assertFalse(target.transfer(s.project, List.of(a)));
  }
}
