// Stand-in for the host's ProjectRootManager: plain.
package com.intellij.openapi.roots;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;

public class ProjectRootManager {
  private static final java.util.Map<Project, ProjectRootManager> ourInstances = new java.util.WeakHashMap<>();
  private Sdk myProjectSdk;

  /** One manager per project, keeping the project SDK set on it. */
  public static ProjectRootManager getInstance(Project project) {
    synchronized (ourInstances) {
      return ourInstances.computeIfAbsent(project, p -> new ProjectRootManager());
    }
  }

  public Sdk getProjectSdk() {
    return myProjectSdk;
  }

  public void setProjectSdk(Sdk sdk) {
    myProjectSdk = sdk;
  }

  /** The stand-in's projects have no content roots. */
  public com.intellij.openapi.vfs.VirtualFile[] getContentRoots() {
    return com.intellij.openapi.vfs.VirtualFile.EMPTY_ARRAY;
  }

  /** The stand-in counts no root changes. */
  public long getModificationCount() {
    return 0;
  }

  public ProjectFileIndex getFileIndex() {
    return new ProjectFileIndex();
  }
}
