/*
 * Maps remote files back to the project's local files through a server's path mappings, using the
 * nearest mapping for each remote file.
 */
package com.jetbrains.plugins.webDeployment.actions;

import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.vfs2.FileObject;

public class UploadFilesAction {
  private UploadFilesAction() {
  }

  /** The existing local files the remote files map to. */
  public static Collection<VirtualFile> getLocalRoots(PublishConfig config, FileObject[] remoteFiles, WebServerConfig server) {
    Collection<VirtualFile> result = new ArrayList<>();
    for (FileObject remote : remoteFiles) {
      DeploymentPathMapping mapping = config.getNearestMappingDeploy2Local(remote, false, server).getFirst();
      // Remote files under no mapping are skipped, as are mapped paths with no existing local
      // file, so the result can be shorter than the input.
      if (mapping == null) continue;
      VirtualFile file = LocalFileSystem.getInstance().findFileByPath(mapping.mapToLocalPath(server.getRemotePath(remote), server));
      if (file != null) result.add(file);
    }
    return result;
  }
}
