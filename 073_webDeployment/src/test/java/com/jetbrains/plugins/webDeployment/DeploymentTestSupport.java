/*
 * Builds the shared fixture for the deployment tests under a given temporary folder. It creates a
 * local project folder and a server folder, and registers one mounted-folder server as the
 * configured server and the project's default. It then maps the project folder to the server's
 * "site" path. The write helper creates any missing parent folders before writing text, so tests
 * can lay out nested files in one call.
 */
package com.jetbrains.plugins.webDeployment;

import com.intellij.idea.HostProject;
import com.jetbrains.plugins.webDeployment.config.AccessType;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/** A project whose folder is mapped to a mounted-folder server, the server being the default one. */
public final class DeploymentTestSupport {
  public final HostProject project;
  public final WebServerConfig server;
  public final Path local;
  public final Path remote;

  public DeploymentTestSupport(Path dir) throws IOException {
    local = Files.createDirectories(dir.resolve("project"));
    remote = Files.createDirectories(dir.resolve("server"));
    project = new HostProject("p", local.toString());
    // The id includes the temporary folder's name, so fixtures made in different folders get
    // different server ids.
    server = new WebServerConfig("srv-" + dir.getFileName(), "mounted");
    server.getFileTransferConfig().setAccessType(AccessType.MOUNT);
    server.getFileTransferConfig().setMountedFolder(remote.toString());
    server.setUrl("http://localhost");
    WebServersConfigManager.getInstance().setServers(List.of(server));
    PublishConfig config = PublishConfig.getInstance(project);
    config.setDefaultServerIdAndName(server.getId(), server.getName());
    // With the mounted folder as the server root, a local file such as js/app.js maps to
    // server/site/js/app.js, as the upload test expects.
    config.setPathMappings(server.getId(), List.of(new DeploymentPathMapping(local.toString(), "site", "")));
  }

  public static Path write(Path file, String text) throws IOException {
    Files.createDirectories(file.getParent());
    return Files.writeString(file, text);
  }
}
