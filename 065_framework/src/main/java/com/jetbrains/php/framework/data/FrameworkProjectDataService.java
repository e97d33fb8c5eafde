/*
 * Supplies the project-level directory for command-line tool description files to the base
 * service, placing it under the project's base directory.
 */
package com.jetbrains.php.framework.data;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

class FrameworkProjectDataService extends FrameworkDataServiceBase {
  private final Project myProject;

  FrameworkProjectDataService(final Project project) {
    this.myProject = project;
    initialize();
  }

  @Override
  protected VirtualFile getDescriptionsDir(final boolean createIfNotFound) {
    // Default or absent projects and projects without a base directory have no location; a valid
    // .idea directory is preferred over a hidden folder in the base directory.
    if (myProject == null || myProject.isDefault()) {
      return null;
    }
    VirtualFile baseDir = myProject.getBaseDir();
    if (baseDir == null) return null;

    VirtualFile ideaDir = baseDir.findChild(".idea");
    if (ideaDir != null && ideaDir.isValid() && ideaDir.isDirectory()) {
      return getOrCreateChildDir(ideaDir, "commandlinetools", createIfNotFound);
    }

    return getOrCreateChildDir(baseDir, ".commandlinetools", createIfNotFound);
  }

  @Override
  protected boolean isProjectLevel() {
    return true;
  }
}
